/*
 * Exercises custom views directly under Robolectric with a plain Application, so the app's own
 * Application class is not created: the flow layout manager, the pager dot strip, the pager that
 * ignores swipes, the download progress bar and the compass view. size gives a view an exact
 * measured size and a layout at the origin, so positions and centres can be read afterwards. Pages
 * is a minimal PagerAdapter whose count field can be changed between data-set notifications.
 */
package com.dratedor.xyrl.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratedor.xyrl.R;
import com.dratedor.xyrl.utils.FlowLayoutManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void size(View view, int width, int height) {
        // EXACTLY specs fix the size whatever the content asks for, and laying out at 0,0 makes
        // child positions relative to the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void flowLayoutWrapsToANewRow() {
        // Three 80 by 30 items in a 200 wide list: the first two sit side by side at left 0 and
        // 80, ending at 160, and the third would end at 240, so it starts a new row at left 0, top
        // 30.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new FlowLayoutManager());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View tag = new View(parent.getContext());
                tag.setLayoutParams(new RecyclerView.LayoutParams(80, 30));
                return new RecyclerView.ViewHolder(tag) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        size(list, 200, 200);
        assertEquals(3, list.getChildCount());
        assertEquals(80, list.getChildAt(1).getLeft());
        assertEquals(0, list.getChildAt(1).getTop());
        assertEquals(0, list.getChildAt(2).getLeft());
        assertEquals(30, list.getChildAt(2).getTop());
    }

    /**
     * getCount reads count each time it is called, so changing count and then calling
     * notifyDataSetChanged is what a listening strip sees; each page is a bare View added to the
     * container and matched by identity.
     */
    static final class Pages extends PagerAdapter {
        int count;

        Pages(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @Test
    public void dotStripFollowsPagerPageAndAdapterCount() {
        ViewPager pager = new ViewPager(context);
        Pages pages = new Pages(3);
        pager.setAdapter(pages);
        // Values in px avoid density scaling: dot radius 4, spacing 6 and border width 2.
        PagerDotStrip strip = new PagerDotStrip(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dotRadius, "4px")
                .addAttribute(R.attr.dotSpacing, "6px")
                .addAttribute(R.attr.dotBorderWidth, "2px")
                .build());
        strip.setUpWithViewPager(pager);
        // Three dots of diameter 8 with 6 between them give 3 × 8 + 2 × 6 = 36 wide and one
        // diameter, 8, high.
        strip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(36, strip.getMeasuredWidth());
        assertEquals(8, strip.getMeasuredHeight());
        assertEquals(2f, strip.strokeWidth, 0f);

        // Page selection and data-set changes of the attached adapter are expected to reach the
        // strip.
        pager.setCurrentItem(2);
        assertEquals(2, strip.currentPage);
        pages.count = 4;
        pages.notifyDataSetChanged();
        assertEquals(4, strip.pageCount);
        // A new adapter resets the strip to page 0 and the new count, and later changes to the old
        // adapter leave pageCount at 2.
        pager.setAdapter(new Pages(2));
        assertEquals(0, strip.currentPage);
        assertEquals(2, strip.pageCount);
        pages.count = 5;
        pages.notifyDataSetChanged();
        assertEquals(2, strip.pageCount);
    }

    @Test
    public void noScrollPagerIgnoresTouchesAndJumpsOnSetCurrentItem() {
        NoScrollViewPager pager = new NoScrollViewPager(context, Robolectric.buildAttributeSet().build());
        pager.setAdapter(new Pages(3));
        size(pager, 300, 300);
        // A down event at x 250 on the 300 wide pager; neither intercept nor touch handling is
        // expected to take it.
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 100, 0);
        assertFalse(pager.onInterceptTouchEvent(swipe));
        assertFalse(pager.onTouchEvent(swipe));
        // Moving pages in code still works.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void progressBarShowsPercentageCappedAtHundred() {
        DownLoadProgressbar bar = new DownLoadProgressbar(context, null);
        // 50 of 200 gives 25%; 260 of 200 would be 130% and is shown as 100%.
        bar.setMaxValue(200);
        bar.setCurrentValue(50);
        assertEquals("25%", bar.progressText);
        bar.setCurrentValue(260);
        assertEquals("100%", bar.progressText);
    }

    @Test
    public void compassRotatesAndTiltsThenSpringsBack() {
        ChaosCompassView compass = new ChaosCompassView(context, null);
        // On a 400 by 400 view the centre is 200,200, so the down event lands 100 right of it and
        // 200 above it.
        size(compass, 400, 400);
        compass.setVal(30);
        assertEquals(30f, compass.getVal(), 0f);

        // That offset is expected to tilt 5 about x and 2.5 about y.
        compass.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 0, 0));
        assertEquals(5f, compass.cameraRotateX, 0.01f);
        assertEquals(2.5f, compass.cameraRotateY, 0.01f);
        // The move to 800 right of the centre at its height is expected to give no x tilt and a y
        // tilt of 10.
        compass.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1000, 200, 0));
        assertEquals(0f, compass.cameraRotateX, 0.01f);
        assertEquals(10f, compass.cameraRotateY, 0.01f);

        compass.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 1000, 200, 0));
        // After the up event, 1100 ms of main looper time lets the return run to its end, and the
        // y tilt is back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0f, compass.cameraRotateY, 0f);
    }

    @Test
    public void compassTurnsAboutTheFaceCentreWhenWiderThanTall() {
        ChaosCompassView compass = new ChaosCompassView(context, null);
        size(compass, 600, 400);
        // In a 600 wide, 400 tall view the centre x is expected at half the width, 300.
        assertEquals(300, compass.centerX);
    }
}
