/*
 * Keeps session and app state in two stores. Short strings and one int go through the Preference
 * helper under fixed keys. User info, PZ info and three string records are written as
 * Java-serialized objects to named files in the application cache directory. String preference
 * values each have a save, get and clear method. File-backed values pair a save that overwrites
 * the whole file with a getter that returns null or "" on any problem, and a clear that deletes
 * the file, so the file name must match exactly across all three methods of a pair.
 */
package com.misaza.qyg.base;

import com.misaza.base.log.XLog;
import com.misaza.base.util.Preference;
import com.misaza.base.util.Utils;
import com.misaza.qyg.entity.PZInfo;
import com.misaza.qyg.bean.UserInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

public class Storage {

    /**
     * Skips null and "", so passing an empty token leaves the previous one stored; clearToken is
     * the only method here that writes "" under this key.
     */
    public static void saveToken(String token) {
        if (token != null && !"".equals(token)) {
            Preference.saveStringPreferences(Utils.getContext(), "token", token);
        }
    }

    /**
     * Falls back to "" when the key was never written, so an unset token and a cleared one look
     * the same to callers.
     */
    public static String getToken() {
        return Preference.getStringPreferences(Utils.getContext(), "token", "");
    }


    /**
     * Writes "" rather than removing the key, so getToken returns that stored "" and not its
     * default.
     */
    public static void clearToken() {
        Preference.saveStringPreferences(Utils.getContext(), "token", "");
    }

    /**
     * The key is spelled "fristLogin", and getFirstLogin and clearFirstLogin use the same
     * spelling, so a rename must change all three together; null or empty input is ignored.
     */
    public static void saveFirstLogin(String s) {
        if (s != null && !"".equals(s)) {
            Preference.saveStringPreferences(Utils.getContext(), "fristLogin", s);
        }
    }

    /**
     * The log reads with default "" but the return uses "true", so an unset key logs empty and
     * returns "true". After clearFirstLogin the stored "" is returned, not "true".
     */
    public static String getFirstLogin() {
        XLog.d("fristLogin", Preference.getStringPreferences(Utils.getContext(), "fristLogin", ""));
        return Preference.getStringPreferences(Utils.getContext(), "fristLogin", "true");
    }

    public static void clearFirstLogin() {
        Preference.saveStringPreferences(Utils.getContext(), "fristLogin", "");
    }

    /**
     * Same guard as saveToken: null or "" keeps the last stored city.
     */
    public static void saveCity(String s) {
        if (s != null && !"".equals(s)) {
            Preference.saveStringPreferences(Utils.getContext(), "city", s);
        }
    }

    /**
     * Reads the key twice, once for the log and once for the return; both reads use "" as the
     * default, so the logged value matches the returned one.
     */
    public static String getCity() {
        XLog.d("city", Preference.getStringPreferences(Utils.getContext(), "city", ""));
        return Preference.getStringPreferences(Utils.getContext(), "city", "");
    }

    public static void clearCity() {
        Preference.saveStringPreferences(Utils.getContext(), "city", "");
    }

    /**
     * Stored under the plain key "status"; null or "" input leaves the earlier status in place.
     */
    public static void saveLiveBroadcastStatus(String status) {
        if (status != null && !"".equals(status)) {
            Preference.saveStringPreferences(Utils.getContext(), "status", status);
        }
    }

    public static String getLiveBroadcastStatus() {
        XLog.d("status", Preference.getStringPreferences(Utils.getContext(), "status", ""));
        return Preference.getStringPreferences(Utils.getContext(), "status", "");
    }

    public static void clearLiveBroadcastStatus() {
        Preference.saveStringPreferences(Utils.getContext(), "status", "");
    }


    /**
     * Removes the file that saveUsersInfo writes; the boolean from delete is ignored, so a missing
     * file is not reported, and GetUserInfo afterwards returns null.
     */
    public static void ClearUserInfo() {
        File f = new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_userinfo.bean");
        f.delete();
    }
    /**
     * Pairs with saveUsersBannedInfo; once the file is gone, GetUserBannedInfo returns "".
     */
    public static void ClearUserBannedInfo() {
        File f = new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_userbannedinfo.bean");
        f.delete();
    }
    /**
     * Pairs with saveUsersRobSendInfo; once the file is gone, GetUserRobsendInfo returns "".
     */
    public static void ClearUserRobsendInfo() {
        File f = new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_userrobsendinfo.bean");
        f.delete();
    }

    /**
     * Replaces the file with one serialized String. Try-with-resources closes the stream even when
     * writeObject throws, and the IOException is only printed, so callers get no failure signal. A
     * null argument is written as a serialized null, which GetUserBannedInfo then returns as null
     * instead of "".
     */
    public static void saveUsersBannedInfo(String userBannedInfo) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_userbannedinfo.bean")))) {
            out.writeObject(userBannedInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same write pattern as saveUsersBannedInfo, into its own file read back by
     * GetUserRobsendInfo.
     */
    public static void saveUsersRobSendInfo(String userRobSendInfo) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_userrobsendinfo.bean")))) {
            out.writeObject(userRobSendInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * UserInfo must be Serializable or writeObject throws NotSerializableException, which is
     * caught here as an IOException. The FileOutputStream has already truncated the file by then,
     * so GetUserInfo reads the leftover file as null.
     */
    public static void saveUsersInfo(UserInfo userInfo) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_userinfo.bean")))) {
            out.writeObject(userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file is absent, is a directory or is unreadable. Every caught read
     * failure only prints its trace and leaves tmp null, so all of them also give null. A stored
     * object of another type raises ClassCastException, which none of the catches handle.
     */
    public static UserInfo GetUserInfo() {
        UserInfo tmp = null;
        File f = new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_userinfo.bean");
        if (!f.exists() || f.isDirectory())
            return null;
        if (!f.canRead())
            return null;

        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(f)))) {
            tmp = (UserInfo) in.readObject();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmp;
    }
    /**
     * Same checks as GetUserInfo, but absence and read failures give "" rather than null, so a
     * stored "" cannot be told apart from a missing file.
     */
    public static String GetUserRobsendInfo() {
        String tmp = "";
        File f = new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_userrobsendinfo.bean");
        if (!f.exists() || f.isDirectory())
            return "";
        if (!f.canRead())
            return "";

        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(f)))) {
            tmp = (String) in.readObject();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Mirrors GetUserRobsendInfo for the banned-info file: missing, unreadable or corrupt all give
     * "".
     */
    public static String GetUserBannedInfo() {
        String tmp = "";
        File f = new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_userbannedinfo.bean");
        if (!f.exists() || f.isDirectory())
            return "";
        if (!f.canRead())
            return "";

        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(f)))) {
            tmp = (String) in.readObject();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Writes the file that GetPZ reads; no method in this class deletes it, so the last saved
     * PZInfo stays until the next save.
     */
    public static void savePZ(PZInfo pZInfo) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_PZ.bean")))) {
            out.writeObject(pZInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike the other two string getters, this one returns null rather than "" when the file is
     * missing, unreadable or fails to read.
     */
    public static String GetInRoomInfo() {
        String tmp = null;
        File f = new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_inRoomInfo.bean");
        if (!f.exists() || f.isDirectory())
            return null;
        if (!f.canRead())
            return null;

        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(f)))) {
            tmp = (String) in.readObject();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmp;
    }
    /**
     * Returns null for a missing, unreadable or corrupt feiyu_PZ.bean, the same way GetUserInfo
     * does.
     */
    public static PZInfo GetPZ() {
        PZInfo tmp = null;
        File f = new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_PZ.bean");
        if (!f.exists() || f.isDirectory())
            return null;
        if (!f.canRead())
            return null;

        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(f)))) {
            tmp = (PZInfo) in.readObject();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmp;
    }
    /**
     * Deletes the file that saveInRoomInfo writes, after which GetInRoomInfo returns null.
     */
    public static void ClearInRoomInfo(){
        File f = new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_inRoomInfo.bean");
        f.delete();
    }
    /**
     * Overwrites the in-room file with one String; write errors are printed and not passed on.
     */
    public static void saveInRoomInfo(String roomInfo) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(MyApplication.getInstance().getCacheDir().getPath() + "/feiyu_inRoomInfo.bean")))) {
            out.writeObject(roomInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores any int without checks, including 0.
     */
    public static void saveGG(int ggId) {
        Preference.saveIntPreferences(Utils.getContext(), "ggid", ggId);
    }
    /**
     * Defaults to 0 when nothing was saved, so a stored 0 reads the same as an unset id.
     */
    public static int getGGId() {
        return Preference.getIntPreferences(Utils.getContext(), "ggid", 0);
    }

}
