/*
 * Reports whether the device looks rooted by running three checks in order and stopping at the
 * first hit. It first looks for a substring in Build.TAGS, then checks whether any of ten file
 * paths exists, then runs a two-part command and checks whether it prints any output. All the
 * strings come from StringDecryptor.decrypt.
 */
package app.util;

import android.os.Build;

import crypto.StringDecryptor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootChecker {

    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains(StringDecryptor.decrypt(new byte[]{}, ""))) {
            return true;
        }
        String[] paths = {
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, "")};
        // An exception during the file probes is logged, and the method falls through to the
        // command check.
        try {
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<String> execCommand = execCommand(new String[]{StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, "")});
        // Null means the command could not be started; one or more output lines means rooted, and
        // no output means not rooted.
        return execCommand != null && execCommand.size() > 0;

    }

    /**
     * Runs the array as a process and collects its standard output line by line until end of
     * stream. It returns null only when exec throws. After a read error, the lines read so far are
     * returned. The process is destroyed after reading in every case.
     */
    private static ArrayList<String> execCommand(String[] strArray) {
        ArrayList<String> outputResult = new ArrayList<String>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(strArray);
        } catch (Exception e) {
            return null;
        }

        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

        String line = null;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                outputResult.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            process.destroy();
        }

        return outputResult;
    }

}
