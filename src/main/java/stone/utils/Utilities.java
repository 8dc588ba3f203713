/*
 * Gathers small Android UI and formatting helpers. Instance methods act on one Activity kept in a
 * static field, so each constructor call replaces it for every instance and the latest Activity
 * wins. The nested COLORS and STRINGS classes and parseCentsToAmount are static and need no
 * Activity.
 */
package stone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.List;

public class Utilities {

    static Activity activity;
    UserDeviceInfo userDeviceInfo;

    public Utilities(Activity activity) {
        Utilities.activity = activity;
        userDeviceInfo = new UserDeviceInfo();
    }

    public static class COLORS {

        /**
         * Prefixes the alpha hex to the colour with its '#' removed: 50 percent on "#FF0000" gives
         * "#80FF0000".
         */
        public static String parseToTransparentColor(int percent, String color) {
            return "#" + parsePercentToHex(percent) + color.replace("#", "");
        }

        private static String parsePercentToHex(int percent) {
            // Scales 0–100 to 0–255 with rounding and pads to two digits. For example, 5 gives
            // 12.75, rounded to 13, hex "D", returned as "0D". Values above 100 give more than two
            // digits.
            double color = percent / 100.0;
            int alpha = (int) Math.round(color * 255);
            String hex = Integer.toHexString(alpha).toUpperCase();
            if (hex.length() == 1) hex = "0" + hex;
            return hex;
        }
    }

    public static class STRINGS {
        public static String normalizeString(String stringToNormalize) {
            // NFD splits accented letters into a base letter plus a combining mark, and the regex
            // then drops every non-ASCII character. So "ção" becomes "cao", while symbols with no
            // ASCII base vanish.
            return Normalizer.normalize(stringToNormalize, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        }
    }

    public void changeStatusBarColor(int colorSelected) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // This flag must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorSelected);
        } else {
            logErro("SDK_INT < LOLLIPOP");
        }
    }

    public void logErro(String erro) {
        Log.e("logErro", erro);
    }

    public Drawable getDrawable(int imageIndex) {
        Resources resources = activity.getResources();
        return resources.getDrawable(imageIndex);
    }


    public void setAdapterToSpinner(List<Spinner> spinner, List<Integer> array) {
        for (int i = 0; i < spinner.size(); i++) {
            // Spinner i gets the string-array resource array.get(i), so array needs at least as
            // many entries as spinner.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, array.get(i),
                    android.R.layout.simple_spinner_dropdown_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.get(i).setAdapter(adapter);
        }
    }

    public void showToastFromBackground(final String message) {
        try {
            if (activity != null) {
                // Posts to the UI thread so callers on worker threads can show a toast; with no
                // stored Activity nothing happens.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only when a user model exists at that position and its code is 1908.
     */
    public boolean checkIfdeveloperIsASuperUser(int position) {
        if(GlobalInformations.getUserModel(position) != null){
            return GlobalInformations.getUserModel(position).getUserCode() == 1908;
        }else
            return false;


    }

    public static String parseCentsToAmount(long cents) {
        Double amountAsDouble = Double.parseDouble("" + cents) / 100;
        DecimalFormat decimalFormat = new DecimalFormat("#,###.00");
        // The '#,###.00' pattern gives no leading zero below one, so 50 cents formats as ".50" and
        // is prefixed to "0.50". 123456 gives "1,234.56" with the default locale's separators.
        if(decimalFormat.format(amountAsDouble).length() == 3)
            return "0"+decimalFormat.format(amountAsDouble);
        else
            return decimalFormat.format(amountAsDouble);
    }

    public void closeKeyBoard() {

        // Nothing to hide when no view in the Activity has focus.
        View view = activity.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
