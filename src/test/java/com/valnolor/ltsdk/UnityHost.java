package com.valnolor.ltsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.bh.server.UnionServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The example start: plays Unity's part. It starts UnityActivity as the Unity player does, makes
 * Unity's calls from the file named by -Dcalls (a line each: the method, a space, the argument),
 * and prints each message Unity receives. Its static helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        UnityActivity activity = start().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            if (line.trim().isEmpty())
                continue;
            int space = line.indexOf(' ');
            call(activity, space < 0 ? line : line.substring(0, space), space < 0 ? "" : line.substring(space + 1));
            settle();
        }
    }

    /** Lays out the device as it is before the game starts, with the union server running. */
    public static void prepare() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
        UnityPlayer.messages.clear();
        for (String name : new String[] {"com.platform.sdk.PlatformSDK", "com.bh.sdk.Interface.LTUnionSDK",
                "com.bh.sdk.UnionSDKInterface", "com.lt.outinterface.LtsSdkInterface", "com.lt.factory.ShareSDKFactory",
                "com.lt.factory.ImageUtil", "com.lt.factory.ResourceLoader", "com.lt.share.TxSharer",
                "com.lt.share.WbSharer", "com.lt.share.WxSharer", "com.lt.sharechannel.TxShareFunction",
                "com.lt.sharechannel.WbShareFunction", "com.lt.sharechannel.WxShareFunction"}) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
        UnionServer.start(settings().getString("LTUnionServer"));
    }

    /** The app's settings, the manifest's meta-data, as the package manager keeps them. */
    public static Bundle settings() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
    }

    /** Starts the game's activity as the Unity player does. */
    public static ActivityController<UnityActivity> start() throws Exception {
        prepare();
        return Robolectric.buildActivity(UnityActivity.class).create().start().resume();
    }

    /** Calls a method of the activity by name, as JNI's AndroidJavaObject.Call does. */
    public static void call(UnityActivity activity, String method, String argument) throws Exception {
        for (Method m : UnityActivity.class.getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                invoke(activity, m, m.getParameterCount() == 0 ? new Object[0] : new Object[] {argument});
                return;
            }
        }
        throw new NoSuchMethodException(method);
    }

    private static void invoke(UnityActivity activity, Method m, Object[] arguments) throws Exception {
        try {
            m.invoke(activity, arguments);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    /** Runs posted work until nothing more arrives for half a second. */
    public static void settle() {
        long quiet = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(Looper.getMainLooper()).isIdle())
                sleep();
            else
                quiet = System.currentTimeMillis() + 500;
        }
    }

    /** Runs posted work until Unity has received the method's message, and returns its data. */
    public static String await(String method) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            String message = last(method);
            if (message != null)
                return message;
            sleep();
        }
        throw new AssertionError("Unity received no " + method);
    }

    /** The last message Unity received for the method, or null. */
    public static String last(String method) {
        String found = null;
        String prefix = "UnitySendMessage sdk_listener " + method + " ";
        synchronized (UnityPlayer.messages) {
            for (String line : UnityPlayer.messages)
                if (line.startsWith(prefix))
                    found = line.substring(prefix.length());
        }
        return found;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
