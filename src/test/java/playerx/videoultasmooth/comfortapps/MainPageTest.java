/*
 * Robolectric tests of MainPage's navigation: drawer menu items, the toolbar toggle, the bottom
 * bar, the search icon and back. Pager page 0 is the folder tab and page 1 the video tab. Music
 * starts Ui, and rate opens the app's Play Store page. Search opens FoldrSrchFile or SearchVideos
 * depending on the current page, and back starts EndAd and finishes the activity.
 */
package playerx.videoultasmooth.comfortapps;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.adds.EndAd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    private MainPage page;
    private ViewPager pager;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(MainPage.class).setup().get();
        pager = page.findViewById(R.id.viewpager);
    }

    @Test
    public void drawerItems() {
        Menu menu = ((NavigationView) page.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction runs the item's action as if it were tapped.
        menu.performIdentifierAction(R.id.video, 0);
        assertEquals(1, pager.getCurrentItem());
        menu.performIdentifierAction(R.id.folder, 0);
        assertEquals(0, pager.getCurrentItem());
        menu.performIdentifierAction(R.id.music, 0);
        assertEquals(Ui.class.getName(), VideoStore.next(page));
        menu.performIdentifierAction(R.id.rate, 0);
        Intent rate = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is the Play Store details page for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=playerx.videoultasmooth.comfortapps", rate.getDataString());
    }

    // LEGACY graphics draw no frames, so the drawer's slide is stepped here as a frame would.
    private static void settle(DrawerLayout drawer) {
        // First the clock is moved 600 ms, so delayed work runs. Then computeScroll advances the
        // drawer's slide, and idle runs what that posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void toolbarToggleOpensAndClosesTheDrawer() {
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        // The same button must open the drawer and then close it.
        page.findViewById(R.id.toogle).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        page.findViewById(R.id.toogle).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void bottomBarSwitchesPagesAndOpensMusic() {
        // Each bar selects its page and shows only its own indicator.
        page.findViewById(R.id.linearLayoutBar2).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewBar2).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.viewBar1).getVisibility());
        page.findViewById(R.id.linearLayoutBar1).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewBar1).getVisibility());
        // The third bar starts Ui instead of switching pages, and still shows its own indicator.
        page.findViewById(R.id.linearLayoutBar3).performClick();
        assertEquals(Ui.class.getName(), VideoStore.next(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.viewBar3).getVisibility());
    }

    @Test
    public void searchIconOpensTheSearchOfThePage() {
        // On page 0 the search icon opens the folder search. After moving to page 1 it opens the
        // video search.
        page.findViewById(R.id.search).performClick();
        assertEquals(FoldrSrchFile.class.getName(), VideoStore.next(page));
        pager.setCurrentItem(1);
        page.findViewById(R.id.search).performClick();
        assertEquals(SearchVideos.class.getName(), VideoStore.next(page));
    }

    @Test
    public void backLeavesThroughEndAd() {
        // Back starts EndAd and also finishes the page.
        page.onBackPressed();
        assertEquals(EndAd.class.getName(), VideoStore.next(page));
        assertTrue(page.isFinishing());
    }
}
