/*
 * Tests library helpers directly instead of through the screens. The ResultReceiver is sent
 * through a parcel and then receives a hand-built binder transaction. The CustomTabsService proxy
 * marshals its calls to a fake Binder. FeedResponse is parsed by Gson and then goes through a Java
 * serialization round trip. PlatformConstants and AppSessionManager statics are called directly.
 * Each test builds its own inputs. The last test changes the default time zone and uses
 * AppTestCase's idle() and latestToast() to drain the main looper and read the shown toast.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.TimeZone;

import app.customtabs.CustomTabsCallback;
import app.customtabs.CustomTabsService;
import app.model.response.FeedResponse;
import app.resultreceiver.ResultReceiver;
import app.social.util.AppSessionManager;
import app.social.util.PlatformConstants;

/** Public calls that callers outside the screens use. */
public class LibraryCallsTest extends AppTestCase {

  @Test
  public void resultReceiverDeliversTransactionToOriginal() throws RemoteException {
    // The parcel-reading constructor gets a parcel holding only a null strong binder, rewound to
    // position 0, so it has something to read.
    Parcel empty = Parcel.obtain();
    empty.writeStrongBinder(null);
    empty.setDataPosition(0);
    // One-element arrays let the anonymous subclass hand results back, since a lambda or inner
    // class may only capture effectively final locals.
    Bundle[] delivered = new Bundle[1];
    int[] code = new int[1];
    ResultReceiver original = new ResultReceiver(empty) {
      @Override
      public void onReceiveResult(int resultCode, Bundle resultData) {
        code[0] = resultCode;
        delivered[0] = resultData;
      }
    };
    Parcel parcel = Parcel.obtain();
    // The original is written out and read back through CREATOR, so the copy's receiver is a
    // binder, and a transaction on it must reach the original's onReceiveResult.
    original.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(parcel);

    Bundle result = new Bundle();
    result.putString("path", "/Download/a.mp4");
    Parcel data = Parcel.obtain();
    // Builds the call by hand: interface token, result code 7, a 1 marking that a Bundle follows,
    // then the Bundle. Rewinding lets the receiving side read from the start.
    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
    data.writeInt(7);
    data.writeInt(1);
    result.writeToParcel(data, 0);
    data.setDataPosition(0);
    // Transaction code 1 is the send call. transact returns true only when the stub handled the
    // code, after which the callback holds code 7 and the path.
    assertTrue(copy.receiver.asBinder().transact(1, data, Parcel.obtain(), 0));
    assertEquals(7, code[0]);
    assertEquals("/Download/a.mp4", delivered[0].getString("path"));
  }

  @Test
  public void customTabsProxyMarshalsCallsToRemote() throws RemoteException {
    // The remote side only compares this stub by identity, so an empty one is enough.
    CustomTabsCallback.Stub callback = new CustomTabsCallback.Stub() {};
    // The fake remote first enforces the interface token. For code 2 (warmup) it answers whether
    // the long read is 5, and for any other code whether the binder read is the callback. It
    // replies no exception, then 1 or 0, which the proxy turns into a boolean.
    Binder remote = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("android.support.customtabs.ICustomTabsService");
        boolean answer = code == 2 ? data.readLong() == 5L : data.readStrongBinder() == callback;
        reply.writeNoException();
        reply.writeInt(answer ? 1 : 0);
        return true;
      }
    };
    CustomTabsService.Stub.Proxy proxy = new CustomTabsService.Stub.Proxy(remote);
    assertTrue(proxy.warmup(5L));
    // With NO_FLAGS the remote reads a value other than 5, answers 0, and warmup returns false.
    assertFalse(proxy.warmup(CustomTabsService.Stub.NO_FLAGS));
    assertTrue(proxy.newSession(callback));
  }

  @Test
  public void feedResponseParsesAndSurvivesSerialization() throws Exception {
    // The JSON has two items, a nested user and an empty reel_feed object. All of it must survive
    // Gson and then Java serialization, which needs every nested class to be Serializable.
    String json = "{\"feed\":{\"num_results\":2,\"more_available\":true,\"next_max_id\":\"QVFE\","
        + "\"items\":[{\"pk\":1},{\"pk\":2}]},\"user_detail\":{\"user\":{\"pk\":9}},\"reel_feed\":{}}";
    FeedResponse parsed = new Gson().fromJson(json, FeedResponse.class);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(parsed);
    }
    FeedResponse copy = (FeedResponse) new ObjectInputStream(
        new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals(2, copy.getFeed().getNum_results());
    assertTrue(copy.getFeed().isMore_available());
    assertEquals("QVFE", copy.getFeed().getNext_max_id());
    assertEquals(2, copy.getFeed().getItems().size());
    assertNotNull(copy.getUser_detail().getUser());
    assertNotNull(copy.getReel_feed());
  }

  @Test
  public void sessionHelpers() throws Exception {
    // pullLinks must find http, https and bare www links in order, dropping trailing commas,
    // periods and the closing parenthesis.
    assertEquals(Arrays.asList("https://fb.watch/x1", "www.vimeo.com/22", "http://sck.io/p/a"),
        PlatformConstants.PlatformConstantsCompanion.pullLinks(
            "see https://fb.watch/x1, www.vimeo.com/22. (http://sck.io/p/a)"));

    // With UTC as the default zone the result is fixed: 86,400,000 ms is exactly one day after the
    // epoch, so dd/MM/yyyy gives 02/01/1970.
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    assertEquals("02/01/1970", AppSessionManager.getDate(86_400_000L));

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AppSessionManager.showUserProgress(activity);
    Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress.isShowing());
    // A second call while the dialog is showing keeps the same dialog instead of opening another.
    AppSessionManager.showUserProgress(activity);
    assertEquals(progress, ShadowDialog.getLatestDialog());
    AppSessionManager.hideUserProgress();
    assertFalse(progress.isShowing());

    // The toast is requested from another thread. Joining, then idling the main looper, lets any
    // work posted to the main thread run before latestToast reads it.
    Thread worker = new Thread(() -> AppSessionManager.setUserApplicationToast(activity, "Saved"));
    worker.start();
    worker.join();
    idle();
    assertEquals("Saved", latestToast());
  }
}
