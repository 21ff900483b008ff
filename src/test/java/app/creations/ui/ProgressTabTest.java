/*
 * Checks the Progress tab against downloads seeded straight into DownloadManager and
 * DownloaderLandingActivity's shared list: enqueue creates a request, sets its byte counts and
 * adds a matching model, then openProgressTab switches tabs and waits for both rows. Tests change
 * a request's status or bytes through its shadow and wait for the tab's polling to update or drop
 * rows. DeviceDownloadManager, installed for the whole class through @Config, makes query cursors
 * answer getInt for every column and can block one query on hold. Tests use heldId and holding to
 * order a poll against a tab reopen.
 */
package app.creations.ui;

import static app.creations.ui.DownloadsTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aio.video.downloader.all.video.saver.R;
import com.video.downloader.video.saver.downloader_activities.DownloaderLandingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import app.AppTestCase;
import app.model2.DownloadProgressModel;

/** The Progress tab follows the running downloads of DownloaderLandingActivity.list. */
@Config(shadows = ProgressTabTest.DeviceDownloadManager.class)
public class ProgressTabTest extends AppTestCase {

  /** A query for this id waits until released, as a poll that is slow to return does. */
  static volatile long heldId = -1;
  /**
   * Set true by the querying thread just before it blocks; the test waits on it before reopening
   * the tab.
   */
  static volatile boolean holding;
  /**
   * Starts with no permits, so a held query blocks until the test calls release once.
   */
  static final Semaphore hold = new Semaphore(0);

  /** A device's cursor answers getInt for every column, Robolectric's only for the status. */
  @Implements(DownloadManager.class)
  public static class DeviceDownloadManager extends ShadowDownloadManager {
    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
      // Only queries that filter by id are checked, and only their first id; queries without ids
      // pass straight through.
      long[] ids = ((ShadowQuery) Shadow.extract(query)).getIds();
      if (ids != null && ids[0] == heldId) {
        // heldId is reset before blocking, so only the first matching query is held and later
        // polls of that id run freely.
        heldId = -1;
        holding = true;
        hold.acquireUninterruptibly();
      }
      return new CursorWrapper(super.query(query)) {
        @Override
        public int getInt(int column) {
          // The status column keeps the base getInt; every other column is read as a long and
          // cast, so byte counts such as 3145728 (3 MB) come back through getInt.
          return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
        }
      };
    }
  }

  private final DownloadManager manager = app().getSystemService(DownloadManager.class);

  /**
   * The model takes the request's id and the same name, so the tab's poll for that id finds the
   * row whose byte counts were just set; the row is returned so a test can change it later.
   */
  private ShadowDownloadManager.ShadowRequest enqueue(String name, long done, long total) {
    long id = manager.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/" + name)));
    ShadowDownloadManager.ShadowRequest row = Shadow.extract(shadowOf(manager).getRequest(id));
    row.setBytesSoFar(done);
    row.setTotalSize(total);
    DownloadProgressModel model = new DownloadProgressModel();
    model.setItemId(id);
    model.setItemName(name);
    DownloaderLandingActivity.Companion.getList().add(model);
    return row;
  }

  /** Taps the Progress tab and waits until its two rows show, the second at 50 %. */
  private static RecyclerView openProgressTab(DownloaderLandingActivity activity) {
    activity.findViewById(R.id.layoutProgress).performClick();
    idle();
    // Looked up under frameLayoutMain, the container the tab's fragment is shown in.
    RecyclerView list = activity.findViewById(R.id.frameLayoutMain).findViewById(R.id.recyclerView);
    // Only the second row is awaited: 3 MB of 6 MB is 50 %; the first row's 25 % is left to the
    // caller.
    waitUntil(() -> list.getChildCount() == 2 && text(list.getChildAt(1), R.id.tvProgress).equals("Completed 50 %"));
    return list;
  }

  @Test
  public void runningDownloadsShowProgressThenLeaveOnCompletionOrCancel() {
    acceptPrivacy();
    grantStoragePermissions();
    // The list is static through the Companion, so entries left by an earlier test are cleared
    // first.
    DownloaderLandingActivity.Companion.getList().clear();
    ShadowDownloadManager.ShadowRequest first = enqueue("App-Video-1.mp4", 512, 2048);
    // 3 MB of 6 MB gives 50 %, and the first request's 512 of 2048 bytes gives 25 %, shown as 512
    // B / 2 kB.
    enqueue("App-Image-2.jpg", 3L * 1024 * 1024, 6L * 1024 * 1024);

    DownloaderLandingActivity activity = Robolectric.buildActivity(DownloaderLandingActivity.class).setup().get();
    RecyclerView list = openProgressTab(activity);
    View tab = activity.findViewById(R.id.frameLayoutMain);
    waitUntil(() -> text(list.getChildAt(0), R.id.tvProgress).equals("Completed 25 %"));
    assertEquals("App-Video-1.mp4", text(list.getChildAt(0), R.id.tvVideoName));
    assertEquals("512 B / 2 kB", text(list.getChildAt(0), R.id.tvSizeProgress));
    assertEquals("3 MB / 6 MB", text(list.getChildAt(1), R.id.tvSizeProgress));
    assertEquals(View.GONE, tab.findViewById(R.id.emptyLayout).getVisibility());

    // The wait needs both the model gone from the shared list and its row gone from the view.
    first.setBytesSoFar(2048);
    first.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    waitUntil(() -> DownloaderLandingActivity.Companion.getList().size() == 1 && list.getChildCount() == 1);
    assertEquals("App-Image-2.jpg", text(list.getChildAt(0), R.id.tvVideoName));

    // Cancel empties the list, hiding the recycler view and showing the empty layout; it also
    // removes its request, leaving only the finished one, so the count is 1.
    list.getChildAt(0).findViewById(R.id.ivCancel).performClick();
    waitUntil(() -> list.getVisibility() == View.GONE);
    assertTrue(DownloaderLandingActivity.Companion.getList().isEmpty());
    assertEquals(0, list.getAdapter().getItemCount());
    assertEquals(1, shadowOf(manager).getRequestCount());
    assertEquals(View.VISIBLE, tab.findViewById(R.id.emptyLayout).getVisibility());
  }

  @Test
  public void eachRowFollowsOnlyItsOwnDownloadAndLeavesWhenItFails() {
    acceptPrivacy();
    grantStoragePermissions();
    DownloaderLandingActivity.Companion.getList().clear();
    // an earlier download, finished and no longer listed
    long earlier = manager.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/App-Video-0.mp4")));
    ((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(manager).getRequest(earlier)))
        .setStatus(DownloadManager.STATUS_SUCCESSFUL);
    // The earlier request's id is never in the list, so the rows below must follow only the two
    // listed ids.
    enqueue("App-Video-1.mp4", 512, 2048);
    ShadowDownloadManager.ShadowRequest second = enqueue("App-Image-2.jpg", 3L * 1024 * 1024, 6L * 1024 * 1024);

    DownloaderLandingActivity activity = Robolectric.buildActivity(DownloaderLandingActivity.class).setup().get();
    RecyclerView list = openProgressTab(activity);
    int[] refreshes = {0};
    list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        refreshes[0]++;
      }
    });
    // the two rows swap holders, as rebinding after a scroll does
    RecyclerView.ViewHolder top = list.getChildViewHolder(list.getChildAt(0));
    RecyclerView.ViewHolder bottom = list.getChildViewHolder(list.getChildAt(1));
    // After the swap, top shows the second download at 50 % and bottom the first at 25 %, so an
    // update written into the wrong holder would show on top as a different text.
    list.getAdapter().bindViewHolder(top, 1);
    list.getAdapter().bindViewHolder(bottom, 0);
    List<CharSequence> shownOnTop = new CopyOnWriteArrayList<>();
    ((TextView) top.itemView.findViewById(R.id.tvProgress)).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }

      @Override
      public void afterTextChanged(Editable s) {
        shownOnTop.add(s.toString());
      }
    });
    // 1.5 seconds of polling must pass with no full data-set change and only 50 % written on top.
    long until = System.currentTimeMillis() + 1500;
    waitUntil(() -> System.currentTimeMillis() > until);
    assertEquals(0, refreshes[0]);
    // size > 0 also requires that the poll wrote to the swapped top holder at least once.
    assertTrue(shownOnTop.size() > 0 && shownOnTop.stream().allMatch("Completed 50 %"::equals));

    // A failed download leaves the list as a finished one does.
    second.setStatus(DownloadManager.STATUS_FAILED);
    waitUntil(() -> DownloaderLandingActivity.Companion.getList().size() == 1 && list.getChildCount() == 1);
    assertEquals("App-Video-1.mp4", text(list.getChildAt(0), R.id.tvVideoName));
  }

  @Test
  public void aFinishedDownloadLeavesTheRowsShownWhenTheTabWasOpenedAgain() {
    acceptPrivacy();
    grantStoragePermissions();
    // The same static list the activity polls, so its size shows removals made by the tab.
    List<DownloadProgressModel> downloads = DownloaderLandingActivity.Companion.getList();
    downloads.clear();
    ShadowDownloadManager.ShadowRequest first = enqueue("App-Video-1.mp4", 512, 2048);
    enqueue("App-Image-2.jpg", 3L * 1024 * 1024, 6L * 1024 * 1024);

    DownloaderLandingActivity activity = Robolectric.buildActivity(DownloaderLandingActivity.class).setup().get();
    openProgressTab(activity);
    // Leaving for Home ends the first visit while its poll keeps running.
    activity.findViewById(R.id.layoutHome).performClick();
    idle();
    // the first visit's poll of the first download sees its finish, the second visit's does not
    heldId = downloads.get(0).getItemId();
    waitUntil(() -> holding);
    RecyclerView list = openProgressTab(activity);
    // The status changes after the second visit is open and before release, so the held poll wakes
    // to SUCCESSFUL while the second visit's rows were built with the download still running.
    first.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    hold.release();

    waitUntil(() -> downloads.size() == 1);
    long until = System.currentTimeMillis() + 1500;
    // Another 1.5 seconds lets any late update from the held poll show; the second visit must
    // still list only the image.
    waitUntil(() -> System.currentTimeMillis() > until);
    assertEquals(1, list.getChildCount());
    assertEquals("App-Image-2.jpg", text(list.getChildAt(0), R.id.tvVideoName));
  }
}
