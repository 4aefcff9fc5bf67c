/*
 * Shows user-facing messages and gatekeeping prompts. Toasts go through one main-thread path that
 * keeps a single live toast. Dialogs are built on whatever activity ZActivityManager reports as
 * current and are wired with the small click listeners in this package. Every dialog method first
 * checks that this activity exists and is not finishing, most also check that it is not destroyed,
 * and all swallow exceptions from show(). The check methods read login and authentication state
 * from ZPreference and return false after prompting, so callers should continue only on true.
 */
package com.bratelor.promise.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bratelor.promise.R;
import com.bratelor.promise.app.ZActivityManager;
import com.bratelor.promise.app.ZApplication;

import java.lang.ref.WeakReference;
import java.util.List;

public class ZToast {
    //避免toast一直出现问题
    static Toast lastToast;
    /**
     * Callable from any thread. On the main looper it shows the toast at once; otherwise it posts
     * to a main-looper Handler so the toast is created on the UI thread. A thread with no looper
     * also takes the post path, since myLooper() then returns null.
     */
    public static void toast(String str) {
        //可能在子线程里弹toast
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(str);
        }else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(()->showToast(str));
        }

    }

    /**
     * Cancels the previous toast first; if its view is still on screen the new text is dropped, so
     * at most one toast shows at a time. Text toasts on Android 11 and later have no view.
     */
    private static void showToast(String str) {
        if (lastToast != null) {
            lastToast.cancel();
            if (lastToast.getView() != null && lastToast.getView().isShown()) {
               return;
            }
        }
        // The application context lets this work even when there is no current activity.
        lastToast = Toast.makeText(ZApplication.APP.get(),str,Toast.LENGTH_SHORT);
        lastToast.show();
    }



    public static void toastEmpty() {
    }

    /**
     * Returns true as soon as the support fragment manager holds any DialogFragment, whether or
     * not its dialog is visible; child fragments are not searched.
     */
    public static boolean hasOpenedDialogs(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof DialogFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps a server return code to a fixed message and shows it as a plain toast; for example,
     * 2002 shows 验证码错误. Code 401 and any code without a case leave er empty, so nothing is shown.
     * This skips toast's lastToast cancel and main-thread hop, so it must be called on a thread
     * with a looper.
     */
    public static void toastError(int rtcode) {
        String er = "";
        switch (rtcode) {
            case 500:
                er = "服务异常";
                break;
            case 2003:
                er = "该手机已绑定其他账号";
                break;
            case 2001:
                er = "今日获取短信已达上限";
                break;
            case 2002:
                er = "验证码错误";
                break;
            case 2004:
                er = "授权失败请重试";
                break;
            case 401:break;
        }
        if (!StringUtil.isEmpty(er)) {
            Toast.makeText(ZApplication.APP.get(), er, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when context is non-null, the user is logged in and the stored status is
     * positive. A null context returns false with no UI. A logged-out user is offered
     * LoginActivity. Status 0 shows a pending-review alert, and a negative status offers
     * PersonAuthenticationActivity. For example, status 1 passes, while -1 prompts and returns
     * false.
     */
    public static boolean checkPersonAuthenticationStatus(Context context) {
        if(context == null){
            return false;
        }
        if (!ZPreference.isLogin()) {
           showDialog("您还没有登录，是否立即登录！", new StartLoginOnClick(context));
            return false;
        }
        int status = ZPreference.personAuthenticationStatus();
        if (status == 0) {
            alertDialog("审核中，创建钱包成功后方可发布服务");
            return false;
        } else if (status < 0) {
            showDialog("您还没有钱包，需要创建您的钱包", new StartPersonAuthenticationOnClick(context));
            return false;
        }
        return true;
    }

    /**
     * Checks only the login state: a logged-out user is prompted toward LoginActivity and the
     * method returns false, otherwise it returns true. Unlike the check above, a null context is
     * not filtered and reaches StartLoginFromToastOnClick.
     */
    public static boolean checkCardBound(Context context) {
        if (!ZPreference.isLogin()) {
            showDialog("您还没有登录，是否立即登录！", new StartLoginFromToastOnClick(context));
            return false;
        }
        return true;
    }

    /**
     * Shows a prompt whose cancel button returns to MainActivity and whose confirm button runs
     * listener, then dismisses. It does nothing if there is no usable current activity, or if an
     * AppCompatActivity already holds a DialogFragment.
     */
    public static void showLoginOutDialog(String msg,View.OnClickListener listener){
        if (ZActivityManager.getInstance().getCurrentActivity() != null && !ZActivityManager.getInstance().getCurrentActivity().isFinishing()) {
            if (ZActivityManager.getInstance().getCurrentActivity() instanceof AppCompatActivity) {
                // The cast is valid because AppCompatActivity extends FragmentActivity.
                if (hasOpenedDialogs((FragmentActivity) ZActivityManager.getInstance().getCurrentActivity())) {
                    return;
                }
            }
            // A previous dialog from this method, if still referenced, is dismissed first, so
            // repeated calls leave one showing.
            if (dialogWeakRefrence != null && dialogWeakRefrence.get() != null) {
                dialogWeakRefrence.get().dismiss();
            }
            Dialog dialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity());
            dialog.setContentView(R.layout.dialog_custom);
            // Held weakly so this static field does not keep the dialog or its activity alive once
            // they are gone.
            dialogWeakRefrence = new WeakReference<>(dialog);
            TextView title = dialog.findViewById(R.id.title_tv);
            title.setText(msg);
            Button cancel = dialog.findViewById(R.id.cancel_bt);
            Button confirm = dialog.findViewById(R.id.confirm_bt);
            // Back press still cancels, since only outside touches are disabled; that closes the
            // dialog without running either button's listener.
            dialog.setCanceledOnTouchOutside(false);
            cancel.setOnClickListener(new ReturnHomeOnClick(dialog));
            confirm.setOnClickListener(new ClickThenDismissListener(listener,dialog));
            // show() can throw if the activity's window is no longer valid; the exception is
            // dropped and the dialog never appears.
            try {
                dialog.show();
            } catch (Exception e) {
            } finally {
            }
        }
    }

    /**
     * Generic yes/no prompt on dialog_custom: cancel only dismisses, while confirm requests
     * dismissal before running listener. Nothing removes earlier prompts, so each call adds
     * another dialog.
     */
    public static void showDialog(String msg, View.OnClickListener listener) {
        if (ZActivityManager.getInstance().getCurrentActivity() != null && !ZActivityManager.getInstance().getCurrentActivity().isFinishing() && !ZActivityManager.getInstance().getCurrentActivity().isDestroyed()) {
            Dialog dialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity());
            dialog.setContentView(R.layout.dialog_custom);
            TextView title = dialog.findViewById(R.id.title_tv);
            Button cancel = dialog.findViewById(R.id.cancel_bt);
            Button confirm = dialog.findViewById(R.id.confirm_bt);
            title.setText(msg);
            cancel.setOnClickListener(new DismissCustomDialogOnClick(dialog));
            confirm.setOnClickListener(new DismissThenDelegateClickListener(dialog,listener));
            try {
                dialog.show();
            } catch (Exception e) {
            } finally {
            }
        }
    }
    /**
     * Same flow as showDialog but inflates dialog_follow_custom, so the two differ only in layout.
     */
    public static void showCancelDialog(String msg, View.OnClickListener listener) {
        if (ZActivityManager.getInstance().getCurrentActivity() != null && !ZActivityManager.getInstance().getCurrentActivity().isFinishing() && !ZActivityManager.getInstance().getCurrentActivity().isDestroyed()) {
            Dialog dialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity());
            dialog.setContentView(R.layout.dialog_follow_custom);
            TextView title = dialog.findViewById(R.id.title_tv);
            Button cancel = dialog.findViewById(R.id.cancel_bt);
            Button confirm = dialog.findViewById(R.id.confirm_bt);
            title.setText(msg);
            cancel.setOnClickListener(new DismissCancelDialogOnClick(dialog));
            confirm.setOnClickListener(new DismissDialogThenClickListener(dialog, listener));
            try {
                dialog.show();
            } catch (Exception e) {
            } finally {
            }
        }
    }
    /**
     * The listener is called once, through the dismiss listener set below, when the confirm button
     * dismisses the dialog.
     */
    public static void alertDialog(String title, DialogInterface.OnDismissListener listener) {
        if (ZActivityManager.getInstance().getCurrentActivity() != null && !ZActivityManager.getInstance().getCurrentActivity().isFinishing() && !ZActivityManager.getInstance().getCurrentActivity().isDestroyed()) {
            Logger.d("show dialog 2");
            Dialog dialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity());
            dialog.setContentView(R.layout.dialog_alert);
            TextView title_tv = dialog.findViewById(R.id.title_tv);
            Button confirm = dialog.findViewById(R.id.confirm_bt);
            title_tv.setText(title);
            // Because the listener hangs on dismissal, closing by back press also invokes it; a
            // null listener just means no callback.
            confirm.setOnClickListener(v -> dialog.dismiss());
            dialog.setOnDismissListener(listener);
            try {
                dialog.show();
            } catch (Exception e) {
            } finally {

            }
        }
    }
    /**
     * Falls back to toast when there is no current activity, when it lacks window focus, or when
     * it is finishing or destroyed. A dialog already over the activity takes its focus, so a
     * second alert while one is open becomes a toast instead of stacking.
     */
    public static void alertDialog(String title) {
        Logger.d("alert dialog");
        if (ZActivityManager.getInstance().getCurrentActivity() != null) {
            if(ZActivityManager.getInstance().getCurrentActivity().hasWindowFocus()){
                if (ZActivityManager.getInstance().getCurrentActivity() != null && !ZActivityManager.getInstance().getCurrentActivity().isFinishing() && !ZActivityManager.getInstance().getCurrentActivity().isDestroyed()) {
                    // runOnUiThread runs at once on the UI thread and otherwise queues, so this
                    // can be called from background threads. The current activity is fetched again
                    // inside and may differ by then.
                    ZActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Dialog dialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity());
                            dialog.setContentView(R.layout.dialog_alert);
                            TextView title_tv = dialog.findViewById(R.id.title_tv);
                            Button confirm = dialog.findViewById(R.id.confirm_bt);
                            title_tv.setText(title);
                            confirm.setOnClickListener(new DismissAlertDialogOnClick(dialog));
                            try {
                                dialog.show();
                            } catch (Exception e) {
                            } finally {

                            }
                            Logger.d("show wechat");
                        }
                    });

                } else {
                    toast(title);
                }
            }else {
                toast(title);
            }

        } else {
            toast(title);
        }
    }

    /**
     * Set only by showLoginOutDialog; the other dialog methods leave it unchanged, so only logout
     * dialogs replace each other.
     */
    static WeakReference<Dialog> dialogWeakRefrence;

}
