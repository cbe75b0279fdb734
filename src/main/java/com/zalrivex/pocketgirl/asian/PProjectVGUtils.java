/*
 * Static helper that the app calls for three kinds of state: a Room database of actions reached
 * through the static pocketGirlDatabase handle, integer flags and a credit balance kept in the
 * private "MPG" SharedPreferences file, and intents that open store, social and video pages.
 * initPocketGirlDatabase must run before any action method, because each of them dereferences
 * pocketGirlDatabase. Preference getters return true only for a stored 1. The first-run, step-two
 * and db-empty keys default to 1 when unset, the other flags default to 0, and the credit balance
 * defaults to 10. The social and video link methods check connectivity first and otherwise show a
 * no-internet dialog, casting the context to Activity.
 */
package com.zalrivex.pocketgirl.asian;

import android.app.Activity;
import android.app.FragmentManager;
import android.arch.persistence.room.Room;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

public class PProjectVGUtils {

    /**
     * Of these flags, only isAsian and isCurvy are read in this class, by openModelInstagramPage,
     * where isCurvy is checked last and so wins if both are true.
     */
    public static boolean isClassic = false;
    public static boolean isAsian = true;
    public static boolean isCurvy = false;
    public static boolean isNude = false;
    public static boolean isNurse = false;
    public static boolean isMikandi = false;

    public static int failedAttempts = 0;

    /**
     * Fills the action table from the raw actions resource, one row per line. Each line must split
     * on commas into at least 14 fields: the file name, twelve words in the order of the setters
     * below, then an integer unlock flag. Fewer fields throw ArrayIndexOutOfBoundsException and a
     * non-integer flag throws NumberFormatException; neither is caught here.
     */
    private static void fillDB(Context context) {
        InputStream is = context.getResources().openRawResource(R.raw.actions);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        String line = "";
        try {
            while ((line = reader.readLine()) != null) {
                String[] tokens = line.split(",");
                Action action = new Action();
                action.setFileName(tokens[0]);
                action.setWordEN(tokens[1]);
                action.setWordAR(tokens[2]);
                action.setWordDE(tokens[3]);
                action.setWordES(tokens[4]);
                action.setWordFR(tokens[5]);
                action.setWordHI(tokens[6]);
                action.setWordHU(tokens[7]);
                action.setWordIT(tokens[8]);
                action.setWordJA(tokens[9]);
                action.setWordPT(tokens[10]);
                action.setWordRU(tokens[11]);
                action.setWordZH(tokens[12]);
                action.setIsUnlocked(Integer.parseInt(tokens[13]));
                // Each freshly loaded row starts as not new and not pro; unlocks from before the
                // rebuild are restored afterwards by initPocketGirlDatabase.
                action.setIsNew(0);
                action.setIsPro(0);

                // One insert per line; an IOException ends the loop early and leaves the rows
                // already inserted in place.
                pocketGirlDatabase.actionDao().insert(action);
            }
        } catch (IOException e) {
            // stop reading; the stream is closed below
        } finally {
            // Closes the underlying raw stream whether the loop ended normally or on an
            // IOException.
            try {
                is.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }


    /**
     * Null until initPocketGirlDatabase assigns it; the action queries below use it without a null
     * check.
     */
    public static PProjectPocketGirlDatabase pocketGirlDatabase;

    /**
     * Opens the database, then rebuilds its contents from the raw resource on each call while
     * keeping the user's unlocks.
     */
    public static void initPocketGirlDatabase(Context context) {

        // allowMainThreadQueries lets the synchronous DAO calls in this class run on the UI
        // thread, where Room would otherwise throw.
        pocketGirlDatabase = Room.databaseBuilder(context, PProjectPocketGirlDatabase.class, "pocketgirl-actions")
                .allowMainThreadQueries()
                .build();

        // Unlocked rows are captured before the wipe, because nukeTable and fillDB reset every row
        // to the resource's own unlock values.
        List<Action> unlockedActions = pocketGirlDatabase.actionDao().loadUnlockedActions();

        pocketGirlDatabase.actionDao().nukeTable();

        fillDB(context);

        // Re-applies each saved unlock by file name, so a file name must stay the same across
        // resource changes for its unlock to carry over. The new flag is not restored and stays 0
        // from fillDB.
        for (int i=0; i< unlockedActions.size(); i++) {
            pocketGirlDatabase.actionDao().setActionUnlocked(unlockedActions.get(i).getFileName());
        }
    }

    /**
     * Returns a value in the inclusive range min..max. For min 2 and max 5, nextInt(4) yields 0 to
     * 3, and adding 2 gives 2 to 5. max must be at least min, since a bound of zero or less makes
     * nextInt throw IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Maps a word to a video code in two steps. The DAO first finds the action row for the word.
     * The row's file name is then looked up in actionVideoNames, and the code at the same index of
     * actionVideoCodes is returned, so the two must stay in matching order. Returns -1 when no row
     * matches or the file name is not in the list.
     */
    public static int getVideoCodeForAction(String word) {
        int videoCode = -1;

        Action action = pocketGirlDatabase.actionDao().loadActionByWord(word);
        if (action != null) {
            String fileName = action.getFileName();
            int index = PProjectVGResourcesMapping.actionVideoNames.indexOf(fileName);
            if (index != -1) {
                videoCode = PProjectVGResourcesMapping.actionVideoCodes[index];
            }
        }

        return videoCode;
    }

    public static boolean actionExists(String input) {
        // Any nonzero result from checkActionByWord counts as a match.
        if (pocketGirlDatabase.actionDao().checkActionByWord(input) == 0) {
            return false;
        } else {
            return true;
        }
    }


    public static int getNumberOfPossibleActions() {
        return pocketGirlDatabase.actionDao().getNumberOfPossibleActions();
    }

    public static int getNumberOfDiscoveredActions() {
        return pocketGirlDatabase.actionDao().getNumberOfDiscoveredActions();
    }

    /**
     * True only when the two DAO counts are equal; individual rows are not compared.
     */
    public static boolean areAllActionsUnlocked() {
        int numPossible = getNumberOfPossibleActions();
        int numUnlocked = getNumberOfDiscoveredActions();

        return numPossible == numUnlocked;
    }

    public static void unlockAllActions() {
        pocketGirlDatabase.actionDao().setAllUnlocked();
    }

    public static boolean actionIsUnlocked(String actionName) {
        // Expects the word to match a stored row, since the lookup result is dereferenced
        // directly; only a stored 1 counts as unlocked.
        int isUnlocked = pocketGirlDatabase.actionDao().loadActionByWord(actionName).getIsUnlocked();

        if (isUnlocked == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * actionMapID is an index into actionVideoNames and must be within its bounds. A file name
     * with no stored row reads as locked (0).
     */
    public static boolean actionIsUnlocked(int actionMapID) {
        String actionFileName = PProjectVGResourcesMapping.actionVideoNames.get(actionMapID);
        Action action = pocketGirlDatabase.actionDao().loadActionByFileName(actionFileName);
        int isUnlocked = 0;
        if (action != null) {
            isUnlocked = action.getIsUnlocked();
        }

        if (isUnlocked == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same index-to-file-name lookup as actionIsUnlocked(int), but the row must exist because the
     * result is dereferenced directly.
     */
    public static boolean actionIsNew(int actionMapID) {
        String actionFileName = PProjectVGResourcesMapping.actionVideoNames.get(actionMapID);
        int isNew = pocketGirlDatabase.actionDao().loadActionByFileName(actionFileName).getIsNew();

        if (isNew == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Finds the row by file name, then clears the flag through the DAO's word-based update using
     * the row's English word.
     */
    public static void setActionNotNew(int actionMapID) {
        String actionFileName = PProjectVGResourcesMapping.actionVideoNames.get(actionMapID);
        Action action = pocketGirlDatabase.actionDao().loadActionByFileName(actionFileName);

        pocketGirlDatabase.actionDao().setActionNotNew(action.getWordEN());
    }

    public static boolean isDBEmpty(Context context) {
        // The "dbempty" key defaults to 1, so this reports empty until setDBFull has stored 0.
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("dbempty", 1);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setDBFull(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("dbempty", 0);
        // commit writes synchronously, so the flag is persisted before the caller continues; each
        // setter below follows the same pattern.
        editor.commit();
    }

    /**
     * Marks the row unlocked and new together, so actionIsNew reports it until setActionNotNew
     * clears the flag.
     */
    public static void unlockNewAction(String actionFileName) {
        pocketGirlDatabase.actionDao().setActionUnlocked(actionFileName);
        pocketGirlDatabase.actionDao().setActionNew(actionFileName);
    }

    // FIRST RUN
    public static boolean isFirstRun(Context context) {
        // Shares the "firstrun" key with the tutorial screen and runUpdate; an unset key means a
        // first run.
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("firstrun", 1);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setNotFirstRun(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("firstrun", 0);
        editor.commit();
    }

    /**
     * Writes the same value runUpdate writes after a version change, so isFirstRun returns true
     * again.
     */
    public static void setFirstRun(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("firstrun", 1);
        editor.commit();
    }

    // STEP TWO
    public static boolean isStepTwo(Context context) {
        // Same default-to-1 convention as "firstrun"; runUpdate resets both keys together.
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("steptwo", 1);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setNotStepTwo(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("steptwo", 0);
        editor.commit();
    }

    public static void setStepTwo(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("steptwo", 1);
        editor.commit();
    }


    /**
     * Compares the installed versionCode with the one saved by the previous call, and resets
     * "firstrun" and "steptwo" to 1 when they differ. Example: with 7 saved and 8 installed, both
     * flags become 1 and 8 is saved; a later call with 8 changes nothing but rewrites 8.
     */
    public static void runUpdate(Context context) {
        // Fallback used if the package lookup throws; it is then compared and stored like a real
        // version code.
        int v = 1;
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            Log.d("MSG", "Version " + v);

        } catch (PackageManager.NameNotFoundException e) {
        }

        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // The default 0 differs from the fallback 1 and from any positive versionCode, so the
        // first call on a fresh install always resets both flags.
        final int lastUpdate = sharedPref.getInt("lastUpdate",0);

        // a new version shows the tutorial steps again
        if (lastUpdate != v) {
            editor.putInt("firstrun", 1);
            editor.putInt("steptwo", 1);
        }

        // The version is saved even when unchanged, and all writes go out in one commit.
        editor.putInt("lastUpdate", v);
        editor.commit();
    }

    public static boolean hasLikedFacebook(Context context) {
        // The social and download flags default to 0, so each reads false until its setter stores
        // 1.
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("facebookliked", 0);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setFacebookLiked(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("facebookliked", 1);
        editor.commit();
    }

    public static boolean hasFollowedInstagram(Context context) {
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("instagramfollowed", 0);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setInstagramFollowed(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("instagramfollowed", 1);
        editor.commit();
    }

    public static boolean hasSubscribedYouTube(Context context) {
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("youtubesub", 0);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setYouTubeSubscribed(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("youtubesub", 1);
        editor.commit();
    }

    public static boolean hasDownloadedCurvy(Context context) {
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("downloadedcurvy", 0);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setCurvyDownloaded(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("downloadedcurvy", 1);
        editor.commit();
    }

    public static boolean hasDownloadedAsian(Context context) {
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("downloadedasian", 0);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    /**
     * Writes "downloadednurse", the key that hasDownloadedNurse reads; setters and getters pair by
     * key, not by their position in the class.
     */
    public static void setNurseDownloaded(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("downloadednurse", 1);
        editor.commit();
    }

    public static boolean hasDownloadedNurse(Context context) {
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("downloadednurse", 0);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setAsianDownloaded(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("downloadedasian", 1);
        editor.commit();
    }

    public static boolean hasDownloadedClassic(Context context) {
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("downloadedclassic", 0);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setClassicDownloaded(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("downloadedclassic", 1);
        editor.commit();
    }

    public static boolean hasUnlockedModelInstagram(Context context) {
        int ret = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("unlockedmodelinstagram", 0);
        if (ret == 1) {
            return true;
        }
        return false;
    }

    public static void setModelInstagramUnlocked(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("unlockedmodelinstagram", 1);
        editor.commit();
    }

    // CREDITS

    public static int getAvailableCredits(Context context){
        // An unset balance reads as 10, so a new install starts with 10 credits.
        int availableCredits = context.getSharedPreferences("MPG", Context.MODE_PRIVATE).getInt("availableCredits", 10);
        return availableCredits;

    }

    /**
     * Private, so the balance changes only through addCredits and subtractCredits.
     */
    private static void setAvailableCredits(int numberOfCredits, Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MPG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("availableCredits", numberOfCredits);
        editor.commit();
    }

    public static int getCreditsToUnlockAction(Context context) {

        // Parses a string resource, which must hold a plain integer or Integer.parseInt throws
        // NumberFormatException.
        return Integer.parseInt(context.getResources().getString(R.string.credits_to_unlock_action));

    }

    public static void addCredits(int numberOfCredits, Context context) {
        // Read-then-write on the stored balance: on a fresh install, addCredits(5, context) reads
        // the default 10 and stores 15.
        int availableCredits = getAvailableCredits(context);
        setAvailableCredits(availableCredits + numberOfCredits, context);
    }

    public static void subtractCredits(int numberOfCredits, Context context) {
        // The amount is not compared with the balance here; for example, a balance of 3 minus 5
        // stores -2.
        int availableCredits = getAvailableCredits(context);
        setAvailableCredits(availableCredits - numberOfCredits, context);
    }



    // INTERNET

    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked: a null result (no active network) or a network that
        // is not connected both give false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Takes the framework android.app.FragmentManager, which the link methods obtain from
     * Activity.getFragmentManager.
     */
    public static void showInternetNotAvailableDialog(FragmentManager fragmentManager) {
        PProjectNoInternetDialog noInternetDialog = new PProjectNoInternetDialog();
        noInternetDialog.setStyle(PProjectNoInternetDialog.STYLE_NORMAL, R.style.CustomDialogTheme);
        noInternetDialog.show(fragmentManager, "No internet dialog");
    }

    // UNLOCK EVERYTHING BUNDLE
    public static void openFreeStoreAppPage(Context context) {
        String bundleID = context.getResources().getString(R.string.free_bundle_id);
        openStorePage(context, bundleID);
    }

    // UNLOCK ASIAN BUNDLE
    public static void openAsianFreeStoreAppPage(Context context) {
        String bundleID = context.getResources().getString(R.string.free_asian_bundle_id);
        openStorePage(context, bundleID);
    }

    // UNLOCK CURVY BUNDLE
    public static void openCurvyFreeStoreAppPage(Context context) {
        String bundleID = context.getResources().getString(R.string.free_curvy_bundle_id);
        openStorePage(context, bundleID);
    }

    // UNLOCK NURSE BUNDLE
    public static void openNurseFreeStoreAppPage(Context context) {
        String bundleID = context.getResources().getString(R.string.free_nurse_bundle_id);
        openStorePage(context, bundleID);
    }

    /**
     * Tries the market: URI first, which a store app handles. If no activity resolves it,
     * startActivity throws ActivityNotFoundException and the web store URL for the same package id
     * is opened instead.
     */
    private static void openStorePage(Context context, String bundleID) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+bundleID)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+bundleID)));
        }
    }

    /**
     * Without a connection, shows the dialog, which requires the context to be an Activity or the
     * cast throws ClassCastException.
     */
    public static void openFacebookPage(Context context) {
        if (isInternetConnectionAvailable(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
            boolean facebookFound = false;
            // The deep link opens only if an activity resolving it belongs to the Facebook app's
            // package. If no app resolves the fb: URI, or none matches, the web page opens
            // instead.
            List<ResolveInfo> allApps = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : allApps) {
                // The loop stops at the first matching package, so the page is started only once.
                if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.facebook.katana")) {
                    facebookFound = true;
                    context.startActivity(intent);
                    break;
                }
            }

            if (!facebookFound) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegamepage/"));
                context.startActivity(intent);
            }
        } else {
            PProjectVGUtils.showInternetNotAvailableDialog(((Activity) context).getFragmentManager());
        }
    }

    /**
     * Same resolve-and-check flow as openFacebookPage, matched against the Instagram app's
     * package, with the same Activity requirement for the dialog.
     */
    public static void openInstagramPage(Context context) {
        if (PProjectVGUtils.isInternetConnectionAvailable(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=example_game_account"));
            boolean instagramFound = false;
            List<ResolveInfo> allApps = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : allApps) {
                if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.instagram.android")) {
                    instagramFound = true;
                    context.startActivity(intent);
                    break;
                }
            }

            if (!instagramFound) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_game_account/"));
                context.startActivity(intent);
            }

        } else {
            PProjectVGUtils.showInternetNotAvailableDialog(((Activity) context).getFragmentManager());
        }
    }

    /**
     * Opens the channel URL with whatever app handles it; apart from the connectivity check, no
     * particular app is required.
     */
    public static void openYoutube(Context context) {
        if (PProjectVGUtils.isInternetConnectionAvailable(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
            context.startActivity(intent);
        } else {
            PProjectVGUtils.showInternetNotAvailableDialog(((Activity) context).getFragmentManager());
        }
    }

    public static void openModelInstagramPage(Context context) {
        if (PProjectVGUtils.isInternetConnectionAvailable(context)) {
            // The username is chosen by overriding in order: the default, then isAsian, then
            // isCurvy. With the class defaults (isAsian true, isCurvy false), the second username
            // is used.
            String instagramUserID = "example_model_one";

            if (PProjectVGUtils.isAsian) {
                instagramUserID = "example_model_two";
            }
            if (PProjectVGUtils.isCurvy) {
                instagramUserID = "example_model_three";
            }

            // The same username is used for both the app deep link and the web fallback below.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("instagram://user?username=" +instagramUserID));
            boolean instagramFound = false;
            List<ResolveInfo> allApps = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : allApps) {
                if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.instagram.android")) {
                    instagramFound = true;
                    context.startActivity(intent);
                    break;
                }
            }

            if (!instagramFound) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" +instagramUserID +"/"));
                context.startActivity(intent);
            }

        } else {
            PProjectVGUtils.showInternetNotAvailableDialog(((Activity) context).getFragmentManager());
        }
    }
}
