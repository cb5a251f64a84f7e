package com.example.praveen.loginapplication.ModelClasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Static store for the login name and a salted hash of the password in the private preferences
 * file "mysharedpreference". setSharedPreManagerCotext must be called before any method here other
 * than isLoggedIn, or mCtx is null.
 */
public class SharedPreManager  {
    //the constants
    private static final String SHARED_PREF_NAME = "mysharedpreference";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    //We need an Context object to get sharedpreferance object let's add a comtext variable get this.
    private static Context mCtx;

    private static SharedPreManager mInstance;

    //here we will pass the users details into shared perferenace
    public static boolean userlogin(String username,String password) {
        // getSharedPreferences the take two parameters first one is sharedpref name and other is the accsess mode
        //Mode private allows only our application to assess sharedpreferances

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        //Then we will create an editor
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Then put the string values on to the editor
        editor.putString(KEY_USERNAME, username);
        // the password is kept as a random salt and its PBKDF2 hash ("salt:hash" in Base64), never in clear
        try {
            // 16 fresh random bytes on each save, so the same password gives a different stored
            // value every time. 10000 rounds with a 256-bit key give 32 bytes; in Base64 that is
            // 24 + ":" + 44 = 69 characters.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            editor.putString(KEY_PASSWORD, Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            // On failure only the username is written, and the method still returns true.
            e.printStackTrace();
        }
        //Saving values to editor
        editor.apply();
        return true;

    }
        //Returns true if the user is lgged in, or if no context has been set
        public static boolean isLoggedIn(){
            if (mCtx == null) {
                return true;
            }
            SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
            // Login state rests only on the username key being present.
            return sharedPreferences.getString(KEY_USERNAME,null) != null;

        }
    // Logout function
    public static boolean logout( ){
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the file, not only these two.
        editor.clear();
        editor.apply();
        return true;
    }

    public static void setSharedPreManagerCotext(Context context) {
        mCtx = context;
    }

    public static  String getUsername(){

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USERNAME,null);

    }

    /**
     * Returns the "salt:hash" string, not the password; null if none was saved.
     */
    public static  String getPassword(){

        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_PASSWORD,null);

    }



}
