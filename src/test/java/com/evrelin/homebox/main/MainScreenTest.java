package com.evrelin.homebox.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.AlbumResources;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.albumnew.NewAlbumFragment;
import com.evrelin.homebox.albumnew.viewmodel.NewAlbumFragmentViewModel;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.main.fragment.AlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StandIns;

/** The main screen after sign-in: the album page and the right panel show the families' albums. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The album page's time line (the album fragment's child), once it is there. */
    public static NewAlbumFragment albumPage(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (!(page instanceof AlbumFragment)) continue;
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof NewAlbumFragment) return (NewAlbumFragment) child;
            }
        }
        return null;
    }

    /** The resources the album page's time line holds. */
    public static List<String> resIds(MainActivity main) {
        List<String> ids = new ArrayList<>();
        NewAlbumFragment album = albumPage(main);
        if (album == null) return ids;
        List<AlbumTime> times = ViewModelProviders.of(album).get(NewAlbumFragmentViewModel.class)
                .getAlbumTimesLiveData().getValue();
        if (times != null) times.forEach(t -> t.getAlbums().forEach(r -> ids.add(r.getResId())));
        return ids;
    }

    @Test
    public void showsTheCurrentFamilysAlbumAndSwitchesFamilyInTheRightPanel() throws Exception {
        StandIns.server();
        AppFlows.signIn("13910000001", "Main One");
        String first = AppFlows.createFamily("First home");
        String second = AppFlows.createFamily("Second home");
        String inFirst = AlbumResources.post("first", false, "", first);
        AlbumResources.post("second", false, "", second);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.await(() -> resIds(main).size() == 1);
        // The main screen signs the user in to chat.
        StandIns.await(() -> ImEasemobManager.getIntence().isLogin());
        List<String> shown = resIds(main);

        TextView panelName = main.findViewById(R.id.family_album_name);
        RecyclerView panelList = main.findViewById(R.id.recycler_view_list);
        StandIns.await(() -> panelName.getText().length() > 0 && panelList.getAdapter().getItemCount() > 1);
        String before = panelName.getText().toString();
        assertEquals(inFirst.equals(shown.get(0)) ? "First home" : "Second home", before);

        main.findViewById(R.id.family_album_select_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView families = popup.getContentView().findViewById(R.id.dialog_recycler_view);
        families.measure(0, 0);
        families.layout(0, 0, 480, 800);
        String other = "First home".equals(before) ? "Second home" : "First home";
        families.findViewHolderForAdapterPosition("First home".equals(before) ? 1 : 0).itemView.performClick();
        StandIns.await(() -> other.equals(panelName.getText().toString()));
    }
}
