package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player: it prints each message that Unity would receive, one
 * line "UnitySendMessage <gameObject> <method> <message>", and keeps those lines in messages.
 */
public class UnityPlayer {
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = "UnitySendMessage " + gameObject + " " + method + " " + message;
        messages.add(line);
        System.out.println(line);
    }
}
