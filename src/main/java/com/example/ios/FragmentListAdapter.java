/*
 * Serves a pager from a fixed list of fragments that it holds by reference. The list must
 * therefore be filled before the adapter is set. A null or empty list reports zero pages, and
 * getItem then returns null.
 */
package com.example.ios;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter{
		private   List fragments;
        public FragmentListAdapter(android.support.v4.app.FragmentManager fm, List fragments) {
          super(fm);
          this.fragments = fragments;
        }
        @Override
        public Fragment getItem(int position) {
          if (fragments == null || fragments.size() == 0)
            return null;
          return (Fragment) fragments.get(position);// 每个Item是显示的什么内容
        }
        @Override
        public int getCount() {
          return fragments == null ? 0 : fragments.size();// Item的数量
        }
}
