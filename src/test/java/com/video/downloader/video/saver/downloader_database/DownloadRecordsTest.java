/*
 * Checks the download-record DAO of the DownloaderInnerItemsDb singleton against one sequence of
 * calls: inserting three records, looking them up by parent path and by destination path,
 * replacing a record that has the same itemId, and deleting by destination path. Two of the
 * records share a destination, so that a single delete removes both of them. The test also checks
 * that the database and its DAO are the same instances on every call.
 */
package com.video.downloader.video.saver.downloader_database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.AppTestCase;
import app.download.db.ProgressDao;
import app.model2.DownloadProgressModel;

import org.junit.Test;

import java.util.List;

public class DownloadRecordsTest extends AppTestCase {

  private static DownloadProgressModel record(long id, String name, String parent, String dest) {
    DownloadProgressModel m = new DownloadProgressModel();
    m.setItemId(id);
    m.setItemName(name);
    m.setItemParentUrl(parent);
    m.setItemOriginUrl("https://www.example.com/v/" + id);
    m.setItemDestinationUrl(dest);
    m.setItemProgress(40);
    m.setItemDownloading(true);
    m.setItemAvailable(false);
    return m;
  }

  @Test
  public void recordsAreStoredFoundReplacedAndDeleted() {
    DownloaderInnerItemsDb db = DownloaderInnerItemsDb.getInstance(app());
    // getInstance gives one shared database whether it is handed the application or its
    // application context.
    assertSame(db, DownloaderInnerItemsDb.getInstance(app().getApplicationContext()));
    ProgressDao dao = db.getProgressDao();

    dao.insertSingleModel(record(1, "a.mp4", "/parent/a", "/dl/a.mp4"));
    dao.insertSingleModel(record(2, "b.jpg", "/parent/b", "/dl/shared"));
    // Record 3 has no name and shares its destination with record 2, so both count for that path.
    dao.insertSingleModel(record(3, null, "/parent/c", "/dl/shared"));
    assertEquals(3, dao.getAllModels().size());

    DownloadProgressModel byParent = dao.getByParentPathSingleModel("/parent/a");
    assertEquals(1, byParent.getItemId());
    assertEquals("a.mp4", byParent.getItemName());
    assertEquals("/dl/a.mp4", byParent.getItemDestinationUrl());
    assertEquals("https://www.example.com/v/1", byParent.getItemOriginUrl());
    assertEquals(40, byParent.getItemProgress());
    assertTrue(byParent.isItemDownloading());
    assertFalse(byParent.isItemAvailable());
    assertEquals("/parent/a", dao.getByDestinationPathSingleModel("/dl/a.mp4").getItemParentUrl());
    // Each lookup matches only its own column: a destination path finds nothing as a parent path,
    // and a parent path finds nothing as a destination.
    assertNull(dao.getByParentPathSingleModel("/dl/a.mp4"));
    assertNull(dao.getByDestinationPathSingleModel("/parent/a"));

    // Same itemId: the row is replaced, not added.
    DownloadProgressModel done = record(1, "a2.mp4", "/parent/a", "/dl/a.mp4");
    done.setItemProgress(100);
    done.setItemDownloading(false);
    done.setItemAvailable(true);
    dao.insertSingleModel(done);
    assertEquals(3, dao.getAllModels().size());
    DownloadProgressModel replaced = dao.getByDestinationPathSingleModel("/dl/a.mp4");
    assertEquals("a2.mp4", replaced.getItemName());
    assertEquals(100, replaced.getItemProgress());
    assertFalse(replaced.isItemDownloading());
    assertTrue(replaced.isItemAvailable());

    // Every row with the destination goes.
    dao.deleteByPath("/dl/shared");
    List<DownloadProgressModel> left = dao.getAllModels();
    // Only record 1 remains: three rows less the two stored at /dl/shared.
    assertEquals(1, left.size());
    assertEquals(1, left.get(0).getItemId());
    assertNull(dao.getByParentPathSingleModel("/parent/c"));
    // The DAO fetched again from the singleton is the same instance that was used above.
    assertSame(dao, DownloaderInnerItemsDb.getInstance(app()).getProgressDao());
  }
}
