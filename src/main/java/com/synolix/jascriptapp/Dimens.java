/*
 * Static helpers for the app: sp-to-pixel and icon-size conversion, FileProvider URIs, ad
 * requests, asset copying, error notifications that open ErrorViewer, and status-bar icon tone.
 * The largest path is importPackages. It scans the editor text for capitalized words and looks
 * each one up in the class-name list from Edit, asking the user when several classes match. It
 * then hands the gathered "var X = Packages..." lines to InsertTextTask. Every UI change on that
 * path is posted with runOnUiThread. The notification channel is created once and kept in a static
 * field.
 */
package com.synolix.jascriptapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.synolix.jascriptapp.utils.Choose;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//Miscellaneous static helpers

public class Dimens{
    /**
     * Created on the first error notification on Android 8 and later and reused afterwards. It
     * stays null on older versions, and that null also decides whether setChannelId is called.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    static NotificationChannel channel;
    //Convert sp to pixels
    public static float spToPx(float sp, Context context){
        // Scales by the display's scaled density, which includes the user's font scale; e.g. 10sp
        // at density 2 and font scale 1 gives 20px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
    
    
    //get an icon size for a screen width
    public static int iconSizeForWidth(int width){
        int size = 0;
        // E.g. 400 gives 37, 500 gives 55 and 1080 gives 95; every int falls into one branch, so
        // the starting 0 is never returned.
        if(width <= 400){
            size = 37;
        }else if(width >= 400 && width < 720){
            size = 55;
        }else if(width >= 720){
            size = 95;
        }
        return size;
    }
    
    //Get a file uri
    public static Uri getFileUri(Context c, File f){
        // The authority must match a provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(c, "com.synolix.jascriptapp", f);
    }
    
    //Build an ad request
    public static AdRequest createAdRequest(){
        return new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
    }
    
    //let the user choose from a list
    private static String chooseFromList(Context c, String[] l, String t){
        // importPackages calls this off the UI thread and treats a null result as no choice.
        // t, the caller's "Choose which ..." line, is the title (it was a fixed "Choose").
        Choose s = new Choose(c, t, l, -1, false);
        return s.getReturnString();
    }
    
    //Remove duplicates, used for auto imports
    private static List removeDuplicates(List lst){
        // Keeps the first occurrence of each string in order and drops empty strings; e.g. [Date,
        // File, Date, ""] becomes [Date, File].
        List ls = new ArrayList();
        int len = lst.size();
        String it = "";
        for(int i = 0; i < len; i++){
            it = (String)lst.get(i);
            if(ls.indexOf(it) == -1 && (!it.equals(""))) ls.add(it);
        }
        
        return ls;
    }
    
    //Find Packages.<path>.<Classname> matches for <Classname>
    private static List findMatchingClasses(List l, String term){
        List lst = new ArrayList();
        int itemLength = term.length();
        int len = l.size();
        String it = "";
        // A quick filter first: the first five characters of term, or all of it when shorter, must
        // appear somewhere in the qualified name.
        int startLen = itemLength > 5 ?5:  itemLength;
        for(int i = 0; i < len; i++){
            it = (String)l.get(i);
            if(it.indexOf(term.substring(0, startLen)) != -1){
                // The simple name after the last dot must contain term and be as long as it, so it
                // must equal term; e.g. ArrayList keeps java.util.ArrayList but not
                // java.util.concurrent.CopyOnWriteArrayList.
                if(it.substring(it.lastIndexOf(".") + 1).indexOf(term) != -1 && it.substring(it.lastIndexOf(".") + 1).length() == term.length()){
                    lst.add(it);
                }
            }
        }
        return lst;
    }
    
    //Copy asset from android asset manager
    public static void copyAsset(Context c, String assetPath, String destPath){
        // The try-with-resources closes both streams. An IOException, such as a missing asset, is
        // only printed, so the method returns normally; a copy that fails partway leaves a partial
        // destination file.
        try(InputStream in = c.getAssets().open(assetPath);
            OutputStream out = new FileOutputStream(new File(destPath))){
            Utils.copyFile(in, out);
        }catch(IOException e){
            e.printStackTrace();
        }
    }
    
    //Show error notification
    public static void showErrorNotification(Context context, String title, String message, String details, int notificationId){
        final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if(channel == null){
                channel = new NotificationChannel("6474", "ErrorNotify", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("JAScript errors notification");
                notificationManager.createNotificationChannel(channel);
            }
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // details is the text ErrorViewer receives.
        intent.putExtra(Intent.EXTRA_TEXT, details);
        intent.setType("text/plain");
        Context errorContext = context.getApplicationContext();
        Class errorClass = null;
        try{
            // ErrorViewer is looked up by name; if it cannot be found, the checked exception is
            // rethrown as NoClassDefFoundError.
            errorClass = Class.forName("com.synolix.jascriptapp.ErrorViewer");
        }catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
        intent.setComponent(new ComponentName(errorContext, errorClass));
        // SINGLE_TOP together with CLEAR_TOP reuses an ErrorViewer already in the task instead of
        // stacking a new one; an instance on top receives the intent through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // notificationId is the request code, so each notification keeps its own PendingIntent
        // and its own details. Android 12 and later require a mutability flag.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification when it is tapped; the large icon is decoded from
        // resources on every call.
        Notification.Builder builder = new Notification.Builder(context).setContentTitle(title).setContentText(message).setAutoCancel(true).setTicker(title).setSmallIcon(R.drawable.notification_template_icon_bg).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.codeicon)).setContentIntent(pendingIntent);
        // The channel id is set only once a channel exists, which happens only on Android 8 and
        // later.
        if(channel != null) builder.setChannelId("6474");
        // Posting the same notificationId replaces the earlier notification.
        notificationManager.notify(notificationId, builder.build());
    }
    
    //Use dark status bar icons
    public static void setLightStatusBar(final View view){
        if(Build.VERSION.SDK_INT >= 23){
            // OR-ing in the flag keeps the view's other system UI flags; the flag exists from API
            // 23 on, hence the version check.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    
    //Add missing "var X = Packages...." imports to the top of the code
    public static void importPackages(final Edit edit, final EditText editText, String pre){
        CodeEditorPanel tab = edit.getCurrentTab();
        // Uses the selection saved on the tab, not the EditText's live one, and hands it to
        // SetCursorTask on the UI thread before the scan starts.
        final int start = tab.selectionStartSaved;
        final int end = tab.selectionEndSaved;
        String codeText = editText.getText().toString();
        edit.runOnUiThread(new SetCursorTask(edit, start, end));
        List lst = new ArrayList();
        List oClasses = edit.getClassNames();
        // Removes double- and single-quoted literals, empty ones included, so words inside strings
        // are not taken as class names; e.g. new File("My Doc") becomes new File().
        String codeTextNoStrings = codeText.replaceAll("\"(|[^\"]+)\"|'(|[^']+)'", "");
        int lenOClasses = 0;
        String itemString = "";
        int objectDelim = 0;
        // Captures a capitalized word of at least two characters that follows whitespace, '(', ','
        // or '['; e.g. " new File(" yields File, while "a.File" or a word at the very start of the
        // text gives no match.
        Pattern pattern = Pattern.compile("([\\s(,\\[])([A-Z][\\w\\d]+)");
        Matcher matcher = pattern.matcher(codeTextNoStrings);
        while(matcher.find()){
            itemString = matcher.group(2);
            lst.add(itemString);
        }
        String matchingClass = "";
        String importStatements = "";
        List nLst = removeDuplicates(lst);
        int len = nLst.size();
        edit.runOnUiThread(new ShowImportProgress(edit, len, start, end));
        for(int i = 0; i < len; i++){
            itemString = (String)nLst.get(i);
            // Posts the current index so the progress display advances once per distinct name.
            edit.runOnUiThread(new ProgressRunnable(i));
            if(!isBuiltinName(itemString)){
                //not built in
                objectDelim = codeText.indexOf("{");
                objectDelim = objectDelim == -1 ?codeText.length():  objectDelim;
                if(codeText.substring(0, objectDelim).indexOf("var " + itemString + " = Packages.") == -1){
                    List classMatches = findMatchingClasses(oClasses, itemString);
                    lenOClasses = classMatches.size();
                    if(!(lenOClasses == 0)){
                        if(lenOClasses == 1){
                            // With exactly one match, the line is added unless "X =
                            // Packages.<match>" already appears anywhere in the code.
                            if(codeText.indexOf(itemString + " = " + "Packages." + (String)classMatches.get(0)) == -1)importStatements += "   var " + itemString + " = " + "Packages." + (String)classMatches.get(0) + ";\n";
                        }else{
                            //multiple options
                            Utils.vibrate(edit, 30);
                            // Several matches block this thread on the chooser; a null pick adds
                            // nothing for this name.
                            matchingClass = chooseFromList(edit, (String[])classMatches.toArray(new String[classMatches.size()]), "Choose which '" + itemString + "'" + " to import");
                            if(matchingClass != null)importStatements += "   var " + itemString + " = " + "Packages." + matchingClass + ";\n";
                        }
                    }
                }
            }
        }
        // All lines go in at once at offset 0, each indented three spaces and ending in a newline;
        // InsertTextTask also hides the progress and skips an empty string.
        edit.runOnUiThread(new InsertTextTask(editText, importStatements));
    }
    private static boolean isBuiltinName(String name) {
        // JavaScript globals that need no import; any other capitalized word is looked up in the
        // class list.
        return name.equals("Object") || name.equals("Array") || name.equals("String") || name.equals("Number") || name.equals("JSON") || name.equals("Boolean") || name.equals("Date") || name.equals("Math") || name.equals("RegExp") || name.equals("Error") || name.equals("Function");
    }
    
    //Restore light status bar icons
    public static void clearLightStatusBar(final View view){
        if(Build.VERSION.SDK_INT >= 23){
            // AND-ing with the flag's complement clears only that bit and leaves the others as
            // they were.
            view.setSystemUiVisibility(view.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }
}
