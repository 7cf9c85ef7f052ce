/*
 * Holds game options as public static fields that other classes read and write directly, starting
 * from the defaults declared here. load and save each open the file named by NOM_FICHIER through
 * FileIO and close it in a finally block. An exception while opening ends the call without
 * reaching the caller.
 */
package com.melnovio.djul.android.games.enculette.game;

import com.melnovio.djul.android.games.enculette.framework.FileIO;
import com.melnovio.djul.android.games.enculette.game.beans.PlayerGenderEnum;
import com.melnovio.djul.android.games.enculette.game.beans.PlayerPixTypeEnum;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
    // sound
    public static boolean soundEnabled = true;
    /**
     * Final, so every sound play that passes it uses the same volume; the enabled flags above can
     * change at runtime.
     */
    public static final float soundVolume = 0.5f;
    public static boolean musicEnabled = true;
    // game mode
    public static boolean kingMode = false;
    public static boolean grosPectsMode = false;
    // tuto
    public static boolean tutoOn = true;
    // game options
    public static int maxPoints = 0;
    public static int IALevel = 0;
    public static int nbIAPlayers = 0;
    // player human name
    public static String humanName = null;
    // player main characters of human and IA
    public static PlayerPixTypeEnum humanPlayersType = PlayerPixTypeEnum.ELEFANT;
    public static PlayerPixTypeEnum humanPlayerType = PlayerPixTypeEnum.ELEFANT;
    public static PlayerPixTypeEnum iaPlayersType = PlayerPixTypeEnum.ELEFANT;
    // player characters of IA number 1, 2, 3 or for king mode
    public static PlayerPixTypeEnum ia0PlayerType = PlayerPixTypeEnum.ELEFANT;
    public static PlayerPixTypeEnum ia1PlayerType = PlayerPixTypeEnum.ELEFANT;
    public static PlayerPixTypeEnum ia2PlayerType = PlayerPixTypeEnum.ELEFANT;
    public static PlayerPixTypeEnum ia3PlayerType = PlayerPixTypeEnum.ELEFANT;
    public static PlayerPixTypeEnum iaKingPlayerType = PlayerPixTypeEnum.ELEFANT;
    // human player gender
    public static PlayerGenderEnum humanPlayerGender = PlayerGenderEnum.FEMALE;
    // filename for saving the settings
    static final String NOM_FICHIER = ".enculette";

    /**
     * If readFile throws, in stays null and the finally block skips close. Otherwise closing the
     * reader also closes the stream returned by readFile.
     */
    public static void load(FileIO files) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(files.readFile(NOM_FICHIER)));
            if (in == null)
                return;
        } catch (IOException e) {
        } catch (NumberFormatException e) {
        } finally {
            // Errors from close are absorbed too, so load always returns normally.
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Opens the file through writeFile and closes it in finally. As in load, an IOException is
     * absorbed, so callers get no sign of failure.
     */
    public static void save(FileIO files) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(files.writeFile(NOM_FICHIER)));
            if (out == null)
                return;
        } catch (IOException e) {
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
    }
}
