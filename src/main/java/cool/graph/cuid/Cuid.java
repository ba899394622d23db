/*
 * Builds an id by joining "c", the base-36 millisecond time, a four-character counter, a
 * fingerprint of the Android ID and two four-character random blocks. The counter is static,
 * shared by all instances and locked on the class.
 */
package cool.graph.cuid;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.util.Date;

public class Cuid {
    public Context context;
    public static int counter = 0;
    /**
     * 36^4 = 1679616 values, exactly what four base-36 digits hold.
     */
    public final static int RANGE = (int)Math.pow(36, 4);
    public Cuid(Context context) {
        this.context = context;
    }

    public String generate() {
        long time = new Date().getTime();
        String timestamp = Long.toString(time, 36);
        String count = pad(Integer.toString(nextCounter(), 36), 4);
        String ranAlphaNum = randomBlock()+randomBlock();

        StringBuilder cuid = new StringBuilder("c").
                append(timestamp).
                append(count).
                append(fingerprint()).
                append(ranAlphaNum);
        return cuid.toString();
    }

    public final String androidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public final String fingerprint() {
        String androidId = androidId();
        int fingerprint = androidId.length() + 36;
        for (int i = 0; i < androidId.length(); i++) {
            fingerprint +=androidId.charAt(i) + fingerprint;
        }
        // The Android ID must parse as hexadecimal; each half keeps only its last two characters.
        return pad(new BigInteger(androidId, 16).toString(36), 2) + pad(Integer.toString(fingerprint), 2);
    }

    public final String randomBlock(){
        double rand = Math.random() * RANGE;
        return pad(Integer.toString((int)rand, 36), 4);
    }

    // Left-pads with zeros and keeps the last `size` characters
    public final String pad(String str, int size){
        char[] chars = new char[size];
        String paddedStr =  new String(chars).replace("\0", "0")+str;
        // Example: pad("z", 4) gives "0000z", then "000z"; pad("12345", 2) gives "45".
        return paddedStr.substring(paddedStr.length()-size);
    }

    public final int nextCounter() {
        synchronized (Cuid.class) {
            if (counter >= RANGE) {
                counter = 0;
            }
            counter = counter + 1;
            // Returns the value before increment, so ids count from 0 up to RANGE - 1 and then
            // restart.
            return counter - 1;
        }
    }
}
