package com.qk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.norlato.game.testing.UnityHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import standin.StandIn;

/** Sharing from Unity to Facebook, Instagram and TikTok. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private UnityHarness unity;
    /**
     * The Robolectric application, used for the file directories, the content resolver and the
     * shadow that records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        StandIn.reset();
        unity = UnityHarness.start();
        unity.call("setUnityGameObjectName", UnityHarness.GAME_OBJECT);
    }

    @After
    public void stop() {
        unity.close();
    }

    private List<String> facebookShares() {
        return ShadowLog.getLogsForTag(StandIn.FACEBOOK).stream().map(l -> l.msg)
                .filter(m -> m.startsWith("share ")).collect(Collectors.toList());
    }

    @Test
    public void aLinkSharedToFacebookReportsHowTheShareEnded() throws Exception {
        // The second argument plays no part in a link share; the three calls cover the success,
        // cancel and failure callbacks, each with an empty payload.
        unity.call("requestShareUrl", "https://example.com/event", "ignored");
        assertEquals("", unity.await("onShareSuccess"));
        // cancelNext and failNext affect only the following share, which is why the first call
        // above succeeds with default behaviour.
        StandIn.cancelNext(StandIn.FACEBOOK_SHARE);
        unity.call("requestShareUrl", "https://example.com/event", "ignored");
        assertEquals("", unity.await("onShareCancel"));
        StandIn.failNext(StandIn.FACEBOOK_SHARE);
        unity.call("requestShareUrl", "https://example.com/event", "ignored");
        assertEquals("", unity.await("onShareFailed"));
        assertEquals("share link https://example.com/event", facebookShares().get(0));
    }

    /** As on a device, a path read as a content URI finds no provider. */
    private void noProviderFor(String path) {
        // A supplier that throws makes opening this path as a URI fail with FileNotFoundException,
        // so the code under test has to read the file another way.
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.registerInputStreamSupplier(Uri.parse(path), () -> ShareTest.<RuntimeException>raise(
                new FileNotFoundException("No content provider: " + path)));
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> InputStream raise(Throwable e) throws E {
        throw (E) e;
    }

    @Test
    public void anImageFileIsSharedDecodedAndAMissingOneSendsNothing() throws Exception {
        File png = new File(app.getCacheDir(), "shot.png");
        // The image is a blank 6x4, so the dimensions in the share log show that the file was
        // decoded into a bitmap.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        noProviderFor(png.getPath());
        unity.call("requestShareImg", png.getPath(), "ignored"); // decoded from the file
        unity.await("onShareSuccess");
        assertEquals(List.of("share photos 6x4"), facebookShares());

        // The message count before the second share; an unchanged count afterwards shows that a
        // missing file produces no callback at all.
        int heard = unity.messages().size();
        String none = new File(app.getCacheDir(), "none.png").getPath();
        noProviderFor(none);
        unity.call("requestShareImg", none, "ignored");
        unity.settle();
        assertEquals(heard, unity.messages().size());
        assertEquals(1, facebookShares().size());
    }

    @Test
    public void theRolesPostLinksToItsServerAndRole() throws Exception {
        unity.init();
        // The arguments are the server id, then the role id, and they end up as query parameters
        // of the shared link.
        unity.call("requestShare", "eu1", "r42");
        unity.settle();
        String share = facebookShares().get(0);
        assertTrue(share, share.startsWith("share link " + unity.server.getBaseUrl() + "/secent/fbShare?"));
        assertTrue(share, share.endsWith("productCode=1001&serverId=eu1&roleId=r42"));
        try (InputStream page = new URL(share.substring("share link ".length())).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Role r42 on server eu1"));
        }
        // QuickUnityPlayerProxyActivity tells Unity nothing
        assertEquals(List.of("Game.onInitSuccess({})"), unity.messages());
    }

    @Test
    public void instagramAndTikTokGetTheFilesAsContentUrisTheyMayRead() throws Exception {
        // One file under files and one under cache, so both roots of the file provider show up in
        // the URIs.
        File a = new File(app.getFilesDir(), "a.png");
        File b = new File(app.getCacheDir(), "b.png");
        Files.write(a.toPath(), new byte[] {1, 2, 3});
        Files.write(b.toPath(), new byte[] {4, 5});

        unity.call("requestShareToIns", a.getPath());
        Intent ins = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ins.getAction());
        assertEquals("com.instagram.android", ins.getPackage());
        // The read grant is what lets the receiving app open the content URI.
        assertTrue((ins.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = ins.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.norlato.game.fileprovider/files/a.png", uri.toString());
        // Querying the URI through the resolver confirms the provider maps it back to the
        // three-byte file.
        try (Cursor file = app.getContentResolver().query(uri, null, null, null, null)) {
            file.moveToFirst(); // the provider finds the file behind the URI
            assertEquals(3, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }

        // Several paths go in as one comma-separated string and come out as a multiple send, with
        // one URI per path in the same order.
        unity.call("requestShareToTikTok2", a.getPath() + "," + b.getPath());
        Intent tiktok = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, tiktok.getAction());
        assertEquals("com.zhiliaoapp.musically", tiktok.getPackage());
        List<Uri> both = tiktok.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(List.of(uri, Uri.parse("content://com.norlato.game.fileprovider/cache/b.png")), both);

        unity.call("requestShareToTikTokVideo", b.getPath());
        assertEquals("video/*", shadowOf(app).getNextStartedActivity().getType());
    }
}
