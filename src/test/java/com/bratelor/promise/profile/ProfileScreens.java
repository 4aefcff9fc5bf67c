package com.bratelor.promise.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.UserActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The ways into the "me" screens that the profile, people and identity tests share. */
public abstract class ProfileScreens extends AppTest {

    /** Starts the app, logs the phone's user in from the "me" tab and waits for the name it shows. */
    protected MainActivity logInFromMe(String phone, String name) {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.third_page_layout));
        tap(main.findViewById(R.id.login_button));
        LoginActivity login = follow(main, LoginActivity.class);
        logIn(login, phone);
        back(login, main);
        TextView shown = main.meFragment.getView().findViewById(R.id.user_name_tv);
        waitFor(() -> shown.getText().toString().equals(name));
        return main;
    }

    /** The user's own page, from the name on the "me" tab, once loaded. */
    protected UserActivity openOwnPage(MainActivity main) {
        tap(main.meFragment.getView().findViewById(R.id.user_name_tv));
        UserActivity page = follow(main, UserActivity.class);
        waitFor(() -> page.currentUser != null);
        return page;
    }

    /** In the cropper the screen opened: picks a new 600x600 picture in the album, crops it and goes back. */
    protected void pickPicture(Activity from) throws IOException {
        CropImageActivity crop = follow(from, CropImageActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        ViewGroup cropRoot = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        tap(cropRoot.getChildAt(1));
        backWithResult(crop, from);
    }

    /** The shown view under the root whose text is the given one. */
    protected static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the product at the place in the home feed and waits for its title. */
    protected ProductActivity openFromFeed(MainActivity main, int place) {
        RecyclerView feed = main.homeFragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> feed.getChildCount() > place);
        tap(feed.getChildAt(place));
        ProductActivity product = follow(main, ProductActivity.class);
        waitFor(() -> text(product, R.id.title_tv).length() > 0);
        return product;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
