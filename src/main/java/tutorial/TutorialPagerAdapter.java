/*
 * Feeds a ViewPager one centred TextView per string of the tutorial_pages array; the array is read
 * once, at construction.
 */
package tutorial;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evvonia.android.R;

/**
 * The tutorial's pages, one text each.
 */
public final class TutorialPagerAdapter extends PagerAdapter {
    private final Context context;
    private final String[] pages;

    public TutorialPagerAdapter(Context context) {
        this.context = context;
        // Because the strings are read only once, a change of resources (for example the locale)
        // shows only in a new adapter.
        this.pages = context.getResources().getStringArray(R.array.tutorial_pages);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object made for a page is the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setText(pages[position]);
        // The adapter must add the page to the container itself; the pager does not.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
