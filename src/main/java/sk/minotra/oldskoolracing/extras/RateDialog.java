/*
 * Asks the player once to rate the app, with a flag in the default shared preferences recording
 * that the rate button opened a store page. rateDialog posts the work to the default activity's
 * handler, checks the flag and only then builds the dialog. The rate button tries the store app's
 * market URI first and falls back to the web listing when no app handles it.
 */
package sk.minotra.oldskoolracing.extras;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import inlogic.android.app.InlogicSimpleActivity;

import sk.minotra.retro.car.racing.R;

public class RateDialog {

    private static final String KEY_RATED = "rated";

    public static Intent getMarket() {
        Uri uri = Uri.parse("market://details?id=" + InlogicSimpleActivity.DEFAULT_ACTIVITY.getPackageName());
        return new Intent(Intent.ACTION_VIEW, uri);
    }
    
    static boolean isRated(Context c) {
        // The false default means a fresh install, with no key stored yet, counts as not rated.
        return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(KEY_RATED, false);
    }

    static void setRated(Context c) {
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_RATED, true);
        // commit writes synchronously, so an isRated call made right after already sees true.
        editor.commit();
    }
    
    public static void rateDialog() {
        // The dialog is built inside the posted runnable, on the thread that runs the handler's
        // messages.
        InlogicSimpleActivity.DEFAULT_ACTIVITY.getHandler().post(new Runnable() {
            public void run(){
                // The flag is read when the runnable runs, not when rateDialog is called.
                if (!isRated(InlogicSimpleActivity.DEFAULT_ACTIVITY)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(InlogicSimpleActivity.DEFAULT_ACTIVITY);
                    // Because the dialog is not cancelable, the back key cannot dismiss it and the
                    // player must press one of the two buttons.
                    alertDialogBuilder
                            .setMessage(R.string.rate)
                            .setCancelable(false)
                            .setPositiveButton(R.string.rate_ok,new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        InlogicSimpleActivity.DEFAULT_ACTIVITY.startActivity(getMarket());
                                    } catch (ActivityNotFoundException e) {
                                        // No store app: its web page instead.
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + InlogicSimpleActivity.DEFAULT_ACTIVITY.getPackageName()));
                                        InlogicSimpleActivity.DEFAULT_ACTIVITY.startActivity(i);
                                    }
                                    // Reached only if the store or its web page opened; once set,
                                    // this dialog never shows again.
                                    setRated(InlogicSimpleActivity.DEFAULT_ACTIVITY);
                                }
                                
                            })
                            .setNegativeButton(R.string.rate_notnow,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Not now leaves the flag unset, so a later rateDialog
                                            // call shows the prompt again.
                                            dialog.cancel();
                                        }
                                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

            }
        });
    }
}
