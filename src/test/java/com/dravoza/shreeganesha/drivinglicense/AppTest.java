/*
 * Drives the app under Robolectric the way a user would, starting each flow from the package's
 * launch intent rather than building activities directly. The helpers chain together: launch
 * builds and creates the splash, handOff waits for it to finish and takes the intent it started,
 * and home builds MainActivity from that intent. Each test then clicks buttons or menu items and
 * reads the intents that were started. It also checks fonts, animations, toasts and the ad
 * request.
 */
package com.dravoza.shreeganesha.drivinglicense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each job of the app, started as a user starts it: from the launcher, then taps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The application's shadow holds one queue of started activities for every activity in the
     * app, so intents from buttons can be read here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only create runs, so the splash's later lifecycle steps are never driven by this helper.
     */
    private Splash launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splash.class, launcher).create().get();
    }

    /** Waits up to five seconds for the splash to finish, and returns what it started. */
    private Intent handOff(Splash splash) throws InterruptedException {
        // Nothing may be started during create; the hand-off must come later.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The loop ends as soon as the splash is finishing; at most 50 passes of 100 ms are made.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The controller is returned before setup so a test can change the environment first, as the
     * offline test does.
     */
    private ActivityController<MainActivity> home() throws InterruptedException {
        return Robolectric.buildActivity(MainActivity.class, handOff(launch()));
    }

    @Test
    public void launcherShowsSplashThenOpensHome() throws InterruptedException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());
        Splash splash = launch();
        assertNotNull(splash.license.getDrawable());
        assertNotNull(splash.logo.getDrawable());
        assertNotEquals(Typeface.DEFAULT, splash.title.getTypeface());
        assertNotNull(splash.title.getAnimation());
        assertSame(splash.title.getAnimation(), splash.license.getAnimation());
        assertSame(splash.title.getAnimation(), splash.logo.getAnimation());
        assertEquals(MainActivity.class.getName(), handOff(splash).getComponent().getClassName());
    }

    @Test
    public void eachLinkButtonOpensItsPortalPage() throws InterruptedException {
        MainActivity home = home().setup().get();
        int[] ids = {R.id.newLL, R.id.transation, R.id.formLL, R.id.formDL, R.id.print,
                R.id.bookLL, R.id.bookDL, R.id.payment};
        String[] pages = {"nrportal/sarathi/LLDLForm.jsp", "nrportal/sarathi/DLChangesCA.jsp",
                "nrportal/sarathi/redirect.jsp?id=upllform", "nrportal/sarathi/redirect.jsp?id=updlform",
                "nrportal/sarathi/form2.jsp", "SOWSlotBook/faces/ApplPage.jsp?id=lltest",
                "SOWSlotBook/faces/ApplPage.jsp?id=dltest",
                "nrportal/sarathi/redirectPage.jsp?page=epayments"};
        for (int i = 0; i < ids.length; i++) {
            Button button = (Button) home.findViewById(ids[i]);
            assertNotEquals(0, button.getText().length());
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent from its own click.
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(Web_View.class.getName(), page.getComponent().getClassName());
            assertEquals("https://sarathi.nic.in:8443/" + pages[i], page.getStringExtra("url"));
        }
        for (Button button : new Button[]{home.tranDL, home.underDL, home.underLL, home.bookDL,
                home.bookLL, home.payment}) {
            assertSame(home.appDL.getTypeface(), button.getTypeface());
        }
        for (Button button : new Button[]{home.headerBook, home.headerDown}) {
            assertNotEquals(0, button.getText().length());
            assertSame(home.headerApp.getTypeface(), button.getTypeface());
        }
        assertNotEquals(home.appDL.getTypeface(), home.headerApp.getTypeface());
    }

    @Test
    public void webViewLoadsTheGivenPageInsideTheApp() throws InterruptedException {
        home().setup().get().findViewById(R.id.bookDL).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent comes from the bookDL click, so its url extra is the slot-booking page, and
        // the WebView's last loaded URL must equal it.
        WebView webView = Robolectric.buildActivity(Web_View.class, intent).setup().get().webView;
        assertEquals(intent.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getWebViewClient());
    }

    /**
     * The chooser wraps the real send intent in EXTRA_INTENT; both levels are checked.
     */
    private void assertSharesStoreLink(Intent chooser) {
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Driving Licence App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.dravoza.shreeganesha.drivinglicense",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fabAndMenuShareTheStoreLink() throws InterruptedException {
        MainActivity home = home().setup().get();
        home.fab.performClick();
        assertSharesStoreLink(shadowOf(home).getNextStartedActivity());
        // onCreateOptionsMenu must run before findItem, or findItem finds no share item.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.findItem(R.id.share));
        assertSharesStoreLink(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void networkNoticeOnlyOffline() throws InterruptedException {
        // The toast count is a running total: the online cycle must leave it at zero, so 3 and 4
        // below count only the offline run.
        home().setup().pause().resume();
        assertEquals(0, ShadowToast.shownToastCount());

        ActivityController<MainActivity> home = home();
        // The network is removed before setup so every lifecycle step of this activity sees no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        home.setup();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
        home.pause().resume();
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void bannerIsHandedTheAdRequest() throws InterruptedException {
        MainActivity home = home().setup().get();
        // The banner view keeps the request it was handed in a private field named request, read
        // here by reflection.
        assertNotNull(ReflectionHelpers.getField(home.findViewById(R.id.adView), "request"));
    }
}
