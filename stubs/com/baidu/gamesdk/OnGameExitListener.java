package com.baidu.gamesdk;

/**
 * Stand-in for the Baidu game SDK's exit screen listener.
 */
public interface OnGameExitListener {
    void onGameExit();
}
