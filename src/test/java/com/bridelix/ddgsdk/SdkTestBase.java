package com.bridelix.ddgsdk;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridelix.ddgsdk.base.DdgFloatBallHelper;
import com.bridelix.ddgsdk.base.DdgOnlineTimer;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.ddgame.DDGSDK;
import com.bridelix.ddgsdk.widget.SqWindowManagerFloatView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import host.Device;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** What the SDK tests share: the stand-in server, a plain game Activity, and a caller that records what it gets. */
public abstract class SdkTestBase {
    /** What the SDK gave back to the caller, in order ("success id token", "failed msg", "logout"). */
    protected final List<String> calls = new ArrayList<>();
    protected Activity game;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @AfterClass
    public static void clearSdk() {
        System.clearProperty("standin.sdk");
    }

    @Before
    public void openGame() {
        // the SDK's statics live on between tests in one sandbox
        System.clearProperty("standin.sdk");
        DdgFloatBallHelper.remove();
        DdgOnlineTimer.stopOnlineTimer();
        DDGSDK.isCoolOpen = true;
        DdgParams.isSwitchingAccount = false;
        Device.running.clear();
        game = Device.open(Activity.class);
    }

    /** Points the stand-in at a copy of sdk.json with the given top-level fields replaced. */
    protected static void sdk(String changes) throws IOException {
        sdk(o -> JsonParser.parseString(changes).getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue())));
    }

    /** Points the stand-in at a copy of sdk.json with a change. */
    protected static void sdk(Consumer<JsonObject> change) throws IOException {
        JsonObject o = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/sdk.json"))).getAsJsonObject();
        change.accept(o);
        Path f = Files.createTempFile("sdk", ".json");
        f.toFile().deleteOnExit();
        Files.writeString(f, o.toString());
        System.setProperty("standin.sdk", f.toString());
    }

    /** n random digits, for accounts and phones no other test uses. */
    protected static String digits(int n) {
        StringBuilder b = new StringBuilder();
        Random r = new Random();
        for (int i = 0; i < n; i++) b.append(r.nextInt(10));
        return b.toString();
    }

    /** DDGSDK.login as the game calls it. */
    protected void login() {
        DDGSDK.login(game, new DDGSDK.LoginCallback() {
            @Override
            public void success(String username, String token) {
                calls.add("success " + username + " " + token);
            }

            @Override
            public void failed(String msg) {
                calls.add("failed " + msg);
            }

            @Override
            public void logout() {
                calls.add("logout");
            }
        });
    }

    /** Waits for the caller to get something starting with the prefix, and returns it. */
    protected String await(String prefix) {
        assertTrue("no " + prefix + " in " + calls, Device.waitFor(() -> last(prefix) != null, 10000));
        return last(prefix);
    }

    private String last(String prefix) {
        for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).startsWith(prefix)) return calls.get(i);
        return null;
    }

    /** Waits for a dialog of this class to show over the game, and returns it. */
    protected <T extends DialogFragment> T shown(Class<T> cls) {
        return shown(cls, 10000);
    }

    protected <T extends DialogFragment> T shown(Class<T> cls, long millis) {
        assertTrue(cls.getSimpleName() + " not shown", Device.waitFor(() -> showing(cls) != null, millis));
        return showing(cls);
    }

    @SuppressWarnings("unchecked")
    protected <T extends DialogFragment> T showing(Class<T> cls) {
        for (Fragment f : game.getFragmentManager().getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return (T) f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(DialogFragment d, int id) {
        return (V) d.getView().findViewById(id);
    }

    protected static void type(DialogFragment d, int id, String text) {
        ((TextView) view(d, id)).setText(text);
    }

    protected static void tap(DialogFragment d, int id) {
        view(d, id).performClick();
    }

    protected boolean ballShown() {
        return ball() != null;
    }

    /** The float ball over the game, or null. */
    protected SqWindowManagerFloatView ball() {
        ViewGroup content = game.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof SqWindowManagerFloatView) return (SqWindowManagerFloatView) content.getChildAt(i);
        }
        return null;
    }
}
