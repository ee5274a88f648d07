/*
 * Shows convenience services from a string-array resource as a plain list. Each entry is split
 * into a name and an address, kept in two parallel lists, and a tap opens BottomLifeWebView with
 * the chosen pair.
 */
package com.teltavia.yy.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teltavia.yy.R;
import com.teltavia.yy.activity.BaseFragement;
import com.teltavia.yy.activity.webview.BottomLifeWebView;

import java.util.ArrayList;

/**
 * 便民服务：服务名称列表，点一项在网页里打开
 */
public class ConvenienceFragment extends BaseFragement {
    private ArrayList<String> mNames = new ArrayList<>();
    private ArrayList<String> mUrls = new ArrayList<>();

    public ConvenienceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_convenience, container, false);
        // The lists are cleared because onCreateView runs again whenever the view is rebuilt;
        // without this the entries would repeat.
        mNames.clear();
        mUrls.clear();
        // 每项为 "名称|网址"
        for (String item : getResources().getStringArray(R.array.convenience_items)) {
            // The limit of 2 keeps any later '|' inside the address. An item without '|' yields
            // one part, and parts[1] throws.
            String[] parts = item.split("\\|", 2);
            mNames.add(parts[0]);
            mUrls.add(parts[1]);
        }
        ListView listView = (ListView) view.findViewById(R.id.lv_convenience);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Both lists share indices, so position picks the matching name and address.
                Intent intent = new Intent(getActivity(), BottomLifeWebView.class);
                intent.putExtra("location", mNames.get(position));// 传递名字
                intent.putExtra("qmt", mUrls.get(position));// 传递url
                startActivity(intent);
            }
        });
        return view;
    }
}
