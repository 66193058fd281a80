/*
 * Keeps a most-recent-first list of up to eight distinct strings in one SharedPreferences value,
 * joined with commas and ending in a comma.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveHistoryUtil {
    private static final String PREFS_NAME = "superservice_ly";
    private static final String HISTORY_KEY = "linya_history";

    public static void clearHistory(Context context){
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Clears the whole superservice_ly file, not only the history key.
        sp.edit().clear().commit();
    }

    public static List<String> getHistory(Context context){
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        String text = sp.getString(HISTORY_KEY,"");
        // split drops trailing empty pieces, so the final comma adds no entry; an empty stored
        // value gives one empty piece, which the next line removes.
        String[] a = text.split(",");
        List<String> listStr =new ArrayList<>(Arrays.asList(a));
        if(listStr.size()==1&&listStr.get(0).equals("")) listStr.clear();
        return listStr;
    }
    public static void addHistory(String str,Context context){
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Empty or null input is ignored.
        if(TextUtils.isEmpty(str)) return;
        String text = sp.getString(HISTORY_KEY,"");
        SharedPreferences.Editor editor = sp.edit();
        String[] a = text.split(",");
        List<String> listStr =new ArrayList<>(Arrays.asList(a));
        if(listStr.size()>0){
            for (int i = 0; i < listStr.size() ; i++){
                // An existing equal entry is removed, so adding it again moves it to the front
                // instead of duplicating it.
                if(str.equals(listStr.get(i))) {
                    listStr.remove(i);
                    break;
                }
            }
            listStr.add(0,str);
            // Each call adds one item, so dropping the last keeps eight; with a through h stored,
            // adding x leaves x followed by a through g.
            if(listStr.size()>8){
                listStr.remove(listStr.size()-1);
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0;i<listStr.size();i++) {
                builder.append(listStr.get(i)+",");
            }
            editor.putString(HISTORY_KEY,builder.toString());
            editor.commit();
        }else{
            editor.putString(HISTORY_KEY,str+",");
            editor.commit();
        }
    }
}
