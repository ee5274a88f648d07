/*
 * Shows hotline names and numbers from a string-array resource in a two-line list. Each entry
 * becomes a map with name and number keys, and tapping a row opens the dialer with that number.
 */
package com.teltavia.yy.fragement;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseFragement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查号码：常用热线的名称和号码，点一行拨号
 */
public class HotlineFragment extends BaseFragement {
    private List<Map<String, String>> mHotlines = new ArrayList<>();

    public HotlineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotline, container, false);
        // The list is cleared because onCreateView runs again on each view rebuild; otherwise rows
        // would repeat.
        mHotlines.clear();
        // 每项为 "名称|号码"
        for (String item : getResources().getStringArray(R.array.hotline_items)) {
            // The limit of 2 keeps text after a second '|' in the number. An item lacking '|'
            // makes parts[1] throw.
            String[] parts = item.split("\\|", 2);
            Map<String, String> map = new HashMap<>();
            map.put("name", parts[0]);
            map.put("number", parts[1]);
            mHotlines.add(map);
        }
        ListView listView = (ListView) view.findViewById(R.id.lv_hotline);
        // The from and to arrays pair by index: name fills text1 and number fills text2.
        listView.setAdapter(new SimpleAdapter(getActivity(), mHotlines, android.R.layout.simple_list_item_2,
                new String[]{"name", "number"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // 打开拨号界面，号码已填好
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mHotlines.get(position).get("number")));
                // ACTION_DIAL only fills in the dialer, so no call permission is needed and the
                // user places the call.
                startActivity(intent);
            }
        });
        return view;
    }
}
