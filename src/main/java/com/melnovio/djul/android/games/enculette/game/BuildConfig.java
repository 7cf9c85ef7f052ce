package com.melnovio.djul.android.games.enculette.game;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
