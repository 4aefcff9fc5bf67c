/*
 * Base class of the app tests. Before each test it starts a BackendServer with port 0, sets the
 * promise.api.url property to its URL, initialises APIClient and resets the app's tap guard; after
 * each it stops the server and drains late replies. The helpers mimic a user on a main looper that
 * runs only when they idle it: waitFor pumps it in 100 ms steps, follow turns the intent an
 * activity started into a real activity, back and backWithResult tear the top one down, and tap
 * spaces taps 550 ms apart. Controllers are kept per activity so later helpers can drive
 * lifecycles.
 */
package com.bratelor.promise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratelor.promise.retrofit.APIClient;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app against a fresh backend stand-in on 127.0.0.1 and drives it as a user does: the
 * screens the app starts are followed, and network replies are waited for on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server is started by startBackend for every test.
     */
    protected BackendServer server;
    /**
     * Holds only activities that follow created; back, backWithResult and bringBack look
     * lifecycles up here, so the launch activity built in startApp must never be passed to them.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /**
     * Wall-clock time of the last tap; it is 0 in each new test instance, so the first tap waits
     * for nothing.
     */
    private long lastTap;

    @Before
    public void startBackend() throws IOException {
        server = BackendServer.start(0);
        // Set before initApiClient runs, so that call can see this test's URL.
        System.setProperty("promise.api.url", server.url());
        APIClient.initApiClient();
        // Each test is a fresh start of the app: no tap before it.
        com.bratelor.promise.util.NoDoubleClickUtils.initLastClickTime();
    }

    @After
    public void stopBackend() throws InterruptedException {
        server.stop();
        // Calls the stop cuts off fail at once: their answers reach this test's app, not the next test's.
        for (int i = 0; i < 5; i++) {
            // Five rounds of a 20 ms sleep and a looper idle give background calls time to post
            // their failures.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cleared so a later test never sees a stopped server's URL.
        System.clearProperty("promise.api.url");
    }

    /** Runs the main looper (timers included) until the condition holds, for at most twenty seconds (a busy machine is slow). */
    protected void waitFor(BooleanSupplier condition) {
        // The deadline is checked only after a pump and a test of the condition, so waitFor(() ->
        // true) is exactly one 100 ms pump.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // idleFor advances the looper's clock by 100 ms and runs everything due, so posted
            // delays and timers fire without real waiting.
            looper.idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A real 20 ms sleep lets background threads such as network calls make progress
                // and post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen that the given activity asked for (waiting for the reply it may wait for), as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // A one-element array lets the lambda below store the intent it finds, as a lambda cannot
        // assign a local.
        Intent[] next = {nextStarted(from)};
        if (next[0] == null) {
            // A timeout leaves next[0] null, and the check below then fails naming the expected
            // screen.
            try {
                waitFor(() -> (next[0] = nextStarted(from)) != null);
            } catch (AssertionError timedOut) {
                // reported below
            }
        }
        Intent intent = next[0];
        if (intent != null && intent.getComponent() == null) {
            // An implicit intent goes to the screen whose intent filter takes it.
            android.content.pm.ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (screen != null) {
                intent.setClassName(screen.activityInfo.packageName, screen.activityInfo.name);
            }
        }
        // Example: expecting MainActivity while LoginActivity was started fails here with both
        // named, rather than building the wrong screen.
        if (intent == null || intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        // The screen shows before the answers to the calls it made while being created arrive, as on a phone.
        server.hold();
        ActivityController<T> controller;
        try {
            // setup runs create, start, postCreate, resume and visible, so the screen is fully
            // shown before any held answer is released.
            controller = Robolectric.buildActivity(expected, intent).setup();
        } finally {
            // In finally so a crash while building the screen never leaves the server holding
            // every later answer.
            server.release();
        }
        // Pumps the looper until server.answering() reports false, so replies reach the screen
        // before the test goes on.
        waitFor(() -> !server.answering());
        // Registered so back, backWithResult and bringBack can later drive this screen's
        // lifecycle.
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static Intent nextStarted(Activity from) {
        // The activity's own queue is read first, then the application's, for screens started
        // through the application context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The system's permission prompt is no screen of the app: it stays unanswered.
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // getNextStartedActivity consumes each intent, so a skipped prompt is gone for later
            // calls; only the activity's queue is searched past it.
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Leaves the top screen (finished by the app or by the back key) and returns to the one below. */
    protected void back(Activity top, Activity below) {
        // A screen that already called finish is not sent the back key a second time.
        if (!top.isFinishing()) {
            top.onBackPressed();
        }
        controllers.get(top).pause().stop().destroy();
        // The screen below was never paused when the top one opened, so it is paused and resumed
        // here to run onPause and onResume as on a return.
        controllers.get(below).pause().resume();
        // One looper pump lets work posted by onResume run before the test goes on.
        waitFor(() -> true);
    }

    /** Leaves the top screen as back() does and hands its result to the screen below that asked for it. */
    protected void backWithResult(Activity top, Activity below) {
        if (!top.isFinishing()) {
            top.onBackPressed();
        }
        // Handed over before back resumes below, as onActivityResult precedes onResume on a
        // device; receiveResult matches top's starting intent to below's request, so below must
        // have started top for a result.
        shadowOf(below).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        back(top, below);
    }

    /** Brings back the existing (singleTask) screen the top one asked for, closing the screens above it. */
    protected void bringBack(Activity from, Activity existing, Activity... above) {
        // Unlike follow, only the from activity's queue is read and nothing is waited for, so the
        // intent must already be started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !existing.getClass().getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + existing.getClass().getSimpleName() + ", got " + intent);
        }
        for (Activity a : above) {
            // Screens above are finished and destroyed, as a singleTask start clears the task
            // above the existing screen.
            a.finish();
            controllers.get(a).pause().stop().destroy();
        }
        // newIntent delivers the intent to the existing screen's onNewIntent instead of creating
        // another one.
        controllers.get(existing).newIntent(intent);
        waitFor(() -> true);
    }

    /** A finger's tap: none on a disabled view, and half a second apart, as the app drops quicker ones. */
    protected void tap(View view) {
        if (!view.isShown()) {
            throw new AssertionError("tapping a view that is not shown: " + view);
        }
        try {
            // Example: last tap at 1000 ms and now 1300 ms sleeps 250 ms; the 550 leaves a 50 ms
            // margin over the app's half second.
            Thread.sleep(Math.max(0, lastTap + 550 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // What reached the app while the finger was on its way is handled first.
        shadowOf(Looper.getMainLooper()).idle();
        if (view.isEnabled()) {
            // performClick calls the click listener directly, without touch events, so touch-only
            // handlers are not exercised.
            view.performClick();
        }
        // Counted from when the app has handled the tap, as its double-tap guard counts.
        lastTap = System.currentTimeMillis();
        waitFor(() -> true);
        drawFrames(view.getRootView());
    }

    /**
     * Draws the screen a few frames on, as a phone does while an animation runs: the host draws none itself, and an
     * animated scroll (a pager's page change, at most 600 ms) moves only when drawn.
     */
    private static void drawFrames(View root) {
        // A view not yet laid out has no size to draw into, and createBitmap throws for a zero
        // width or height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Three frames 200 ms apart cover 600 ms of looper time, the longest animated scroll
        // expected.
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            root.draw(canvas);
        }
    }

    /** A finger's swipe down (dy > 0) or up (dy < 0) from the middle of the view, in ten moves. */
    protected void swipe(View view, float dy) {
        long down = SystemClock.uptimeMillis();
        // Coordinates are in the view's own frame, as dispatching straight to the view expects.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Example: dy 300 moves the finger 30 pixels per 16 ms step, reaching 300 below the
            // start at 160 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The up event follows the last move by one 16 ms step at the same spot.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x, y + dy, 0));
        waitFor(() -> true);
    }

    /** Taps the confirm button of the app's last shown prompt and returns the prompt's text. */
    protected String confirmPrompt() {
        Dialog[] prompt = new Dialog[1];
        waitFor(() -> (prompt[0] = shownPrompt()) != null);
        // The title is read before the tap, since confirming may dismiss the prompt.
        String text = ((TextView) prompt[0].findViewById(R.id.title_tv)).getText().toString();
        tap(prompt[0].findViewById(R.id.confirm_bt));
        return text;
    }

    private static Dialog shownPrompt() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, so the most recently shown open prompt with a confirm
        // button wins; dismissed dialogs stay listed and fail isShowing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.confirm_bt) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** On the login screen: types the phone, asks for the code, types the code the backend sent, logs in. */
    protected void logIn(Activity login, String phone) {
        ((EditText) login.findViewById(R.id.cell_phone_et)).setText(phone);
        // Counted before the tap so an older toast with the same text cannot satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        tap(login.findViewById(R.id.verify_button));
        // The code is typed once the app says it is sent.
        waitFor(() -> ShadowToast.shownToastCount() > toasts
                && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.verify_code_et)).setText(server.lastSmsCode(phone));
        tap(login.findViewById(R.id.login_button));
        // A login that leaves the screen open ends the test with the timeout error.
        waitFor(login::isFinishing);
    }

    /** Logs in from the login button of the main screen's "me" tab, and returns to the main screen. */
    protected void logInFromMeTab(com.bratelor.promise.activity.MainActivity main, String phone) {
        // The tab is selected first so its login button is shown; tap rejects hidden views.
        tap(main.findViewById(R.id.third_page_layout));
        tap(main.findViewById(R.id.login_button));
        Activity login = follow(main, com.bratelor.promise.activity.LoginActivity.class);
        logIn(login, phone);
        back(login, main);
    }

    /**
     * Launches the launcher activity and follows the screens it opens until the main screen,
     * agreeing to the policy where it is asked for, as a new user does.
     */
    protected com.bratelor.promise.activity.MainActivity startApp() {
        // Built directly rather than through follow, so it has no controller and cannot be passed
        // to back.
        com.bratelor.promise.activity.LaunchActivity launch =
                Robolectric.buildActivity(com.bratelor.promise.activity.LaunchActivity.class).setup().get();
        waitFor(launch::isFinishing);
        Activity message = follow(launch, com.bratelor.promise.activity.MessageActivity.class);
        // The prompt is looked for once, without waiting, right after the message screen is built.
        if (shownPrompt() != null) {
            confirmPrompt();
        }
        waitFor(message::isFinishing);
        // peek leaves the intent queued, so follow below still finds it.
        Intent next = shadowOf(message).peekNextStartedActivity();
        if (next != null && next.getComponent().getClassName().endsWith("WelcomeActivity")) {
            Activity welcome = follow(message, com.bratelor.promise.activity.WelcomeActivity.class);
            androidx.viewpager.widget.ViewPager pager = welcome.findViewById(R.id.view_pager);
            // Jumps to page index 2 without animation, then waits for the pager to report it.
            pager.setCurrentItem(2, false);
            waitFor(() -> pager.getCurrentItem() == 2);
            for (int i = 0; i < pager.getChildCount(); i++) {
                // performClick is used rather than tap, so no spacing or shown check applies;
                // lastTap is then set by hand so the next tap still waits.
                if (pager.getChildAt(i).hasOnClickListeners()) {
                    pager.getChildAt(i).performClick();
                }
            }
            lastTap = System.currentTimeMillis();
            return follow(welcome, com.bratelor.promise.activity.MainActivity.class);
        }
        return follow(message, com.bratelor.promise.activity.MainActivity.class);
    }

    /** Taps the product at the position of the home feed and waits for its page to show its title. */
    protected com.bratelor.promise.activity.ProductActivity openFromHomeFeed(com.bratelor.promise.activity.MainActivity main,
                                                                         int position, String title) {
        // The home fragment's view must already exist, so the main screen must be showing its home
        // page.
        androidx.recyclerview.widget.RecyclerView list = main.homeFragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        // scrollToPosition only requests a layout; the holder exists once the looper has run it,
        // hence the wait.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        com.bratelor.promise.activity.ProductActivity product = follow(main, com.bratelor.promise.activity.ProductActivity.class);
        TextView shown = product.findViewById(R.id.title_tv);
        // Compared with equals, so the wait holds until the page shows exactly the given title.
        waitFor(() -> shown.getText().toString().equals(title));
        return product;
    }

    /** In the cropper the screen opened: picks a new picture from the gallery, crops it and returns to the screen. */
    protected void pickPicture(Activity screen) throws IOException {
        CropImageActivity crop = follow(screen, CropImageActivity.class);
        // nanoTime in the name keeps files from separate calls apart in the cache directory.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 600 by 600 PNG acts as the picture the gallery returns.
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cropper's own started intent, its gallery request, is answered with RESULT_OK and
        // the file's URI.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        ViewGroup cropRoot = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the cropper's content root is tapped as its crop action, so this
        // follows the library's layout order.
        tap(cropRoot.getChildAt(1));
        // The crop result goes back to the screen that opened the cropper.
        backWithResult(crop, screen);
    }

    /** In the branch picker the form opens for the card typed: picks the branch in Shenzhen whose name has the word. */
    protected void pickBranch(Activity form, String word) {
        tap(form.findViewById(R.id.bank_branch_et));
        // The picker opens once the backend has named the card's bank.
        com.bratelor.promise.activity.SelectZJBoundBranchBankActivity picker =
                follow(form, com.bratelor.promise.activity.SelectZJBoundBranchBankActivity.class);
        android.widget.PopupWindow[] cities = new android.widget.PopupWindow[1];
        // The province list comes from the backend: until it has come, the picker asks to wait.
        waitFor(() -> {
            tap(picker.findViewById(R.id.city_tv));
            // The newest popup the application has seen is the city chooser once it is shown.
            cities[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return cities[0] != null && cities[0].isShowing();
        });
        // Child 0 of each tag layout is taken: the first province, then its first city.
        tap(((ViewGroup) cities[0].getContentView().findViewById(R.id.province_tag_layout)).getChildAt(0));
        tap(((ViewGroup) cities[0].getContentView().findViewById(R.id.city_tag_layout)).getChildAt(0));
        // The exact joined text is checked, so the backend's first province and city must be
        // these.
        if (!"广东省 深圳市".equals(((TextView) picker.findViewById(R.id.city_tv)).getText().toString())) {
            throw new AssertionError("city not chosen");
        }
        ViewGroup branches = picker.findViewById(R.id.branch_tag_layout);
        // The branch list fills only after the city is chosen; typing earlier would filter an
        // empty list.
        waitFor(() -> branches.getChildCount() > 0);
        ((EditText) picker.findViewById(R.id.search_et)).setText(word);
        // Filtering must leave exactly one branch, so a word matching several names times out.
        waitFor(() -> branches.getChildCount() == 1);
        tap(branches.getChildAt(0));
        // Tapping the branch finishes the picker, which then hands its result to the form.
        waitFor(picker::isFinishing);
        backWithResult(picker, form);
    }

    /** The texts of the shown text views under the view, in layout order. */
    protected static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is gone or invisible hides its whole subtree, so nothing under it is
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit texts are TextViews too, so their labels and typed text are included;
        // empty ones add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    protected static void savePicture(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1 by 1 so a window not yet laid out still gives a file instead of an exception
        // from createBitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its folder must already exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
