/*
 * Checks small frame utilities: EventManager delivery to registered subscribers, task order in the
 * two ThreadPoolExecutor subclasses, ImageHelper loading a drawable into an ImageView, the
 * application context that BaseApplication exposes, and FilterMap dropping null and empty keys and
 * values. Each test drives one utility directly and checks what it produced.
 */
package com.frame.core.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.frame.core.base.application.app.BaseApplication;
import com.frame.core.base.event.*;
import com.frame.core.base.threadpool.*;
import com.frame.core.base.utils.*;

import java.util.*;
import java.util.concurrent.*;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameUtilsTest {

    /**
     * A minimal event carrying a String payload for the EventManager test.
     */
    public static class TextEvent implements IBaseEvent<String> {
        private String data;
        public String getData() { return data; }
        public void setData(String data) { this.data = data; }
    }

    public static class Listener {
        final List<String> got = new ArrayList<>();
        /**
         * EventBus finds this handler through the Subscribe annotation and the TextEvent parameter
         * type.
         */
        @Subscribe
        public void onEvent(TextEvent event) { got.add(event.getData()); }
    }

    @Test
    public void eventsReachRegisteredListenersOnly() {
        Listener listener = new Listener();
        // Only the post made between openEventBus and unRegister reaches the listener, so the list
        // holds a single entry.
        EventManager.openEventBus(listener);
        TextEvent event = new TextEvent();
        event.setData("已记账");
        EventManager.eventPost(event);
        EventManager.unRegister(listener);
        EventManager.eventPost(event);
        assertEquals(Collections.singletonList("已记账"), listener.got);
    }

    @Test
    public void poolsRunTasksInOrder() throws Exception {
        for (ThreadPoolExecutor pool : new ThreadPoolExecutor[]{new SingleThreadPool(), new WorkerThreadPool()}) {
            // A synchronized list, because the tasks add to it from pool threads.
            List<Integer> done = Collections.synchronizedList(new ArrayList<>());
            for (int i = 0; i < 5; i++) {
                final int n = i;
                pool.execute(() -> done.add(n));
            }
            // shutdown then awaitTermination ensures every task has finished before the order is
            // compared; the assert requires the order of submission for both pools.
            pool.shutdown();
            assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
            assertEquals(Arrays.asList(0, 1, 2, 3, 4), done);
        }
    }

    @Test
    public void imageIsLoadedIntoTheView() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        ImageHelper.loadImage(R.drawable.frame_loading, view);
        // The drawable is set through the main looper, so it is idled up to 300 times with 10 ms
        // sleeps.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void statisticsUseTheApplicationContext() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getContext());
        // Only checks that adding an event with this context does not throw.
        StatisticsHelper.addStatisticsEvent("记账");
    }

    @Test
    public void filterMapSkipsNullAndEmpty() {
        // filterPut stores nothing when the key or the value is null or empty, so only the corp
        // entry remains.
        FilterMap<String, String> map = new FilterMap<>();
        map.filterPut("corp", "1");
        map.filterPut("user", null);
        map.filterPut("", "2");
        map.filterPut(null, "3");
        map.filterPut("token", "");
        assertEquals(Collections.singletonMap("corp", "1"), map);
    }
}
