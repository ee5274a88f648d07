/*
 * Binds three scenery rows through SceneryContentAdaper and reads each one back as its visible
 * text, the location icon and the URI the image loader is loading. It then turns on the no-picture
 * setting in the settings table. The same adapter's next row must then load a drawable instead of
 * the remote image.
 */
package com.teltavia.yy.life;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yy.R;
import com.teltavia.yy.adapter.SceneryContentAdaper;
import com.teltavia.yy.dataclass.SceneryContentVo;
import com.teltavia.yy.dataclass.SettingClass;
import com.teltavia.yy.db.DatabaseHelper;
import com.teltavia.yy.testutil.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * 景点行: 类型、名称、按无图设置的图片、只有景点显示距离和定位图标
 */
public class SceneryContentAdaperTest extends AppTestBase {

    /** 行里看得见的文字, 定位图标(@), 正在加载的图片 */
    static String row(SceneryContentAdaper adapter, int i, ListView parent) {
        // Binding with no recycled view means state from earlier rows cannot carry over.
        View row = adapter.getView(i, null, parent);
        String uri = ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.scenery_listview_item_image));
        boolean icon = row.findViewById(R.id.location_icon_imageview).getVisibility() == View.VISIBLE;
        // Cuts the loader's key at the first underscore so only the URI part is compared. An "@ "
        // marks a visible location icon.
        return ColumnsTest.text(row) + (icon ? "@ " : "") + uri.split("_")[0];
    }

    @Test
    public void bindsRow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<SceneryContentVo> list = new ArrayList<>();
        // Three cases: a scenery spot with a distance, a topic with a distance, and a scenery spot
        // with an empty distance.
        String[][] data = {{"景点", "断桥残雪", "1.5km"}, {"专题", "湖畔春日赏花路线", "1.9km"}, {"景点", "植物园", ""}};
        for (String[] d : data) {
            SceneryContentVo vo = new SceneryContentVo();
            vo.typeName = d[0];
            vo.name = d[1];
            vo.distanceFormatted = d[2];
            // Using list.size() as the index gives the rows 0.jpg, 1.jpg and 2.jpg in order.
            vo.imageUrl = "http://img.newsapp.example/scenery/" + list.size() + ".jpg";
            list.add(vo);
        }
        SceneryContentAdaper adapter = new SceneryContentAdaper(activity, list, R.layout.item_scenery_content);
        ListView parent = new ListView(activity);
        assertEquals("断桥残雪 景点 1.5km @ http://img.newsapp.example/scenery/0.jpg", row(adapter, 0, parent));
        // The topic row hides both the distance and the icon even though distanceFormatted is set.
        assertEquals("湖畔春日赏花路线 专题 http://img.newsapp.example/scenery/1.jpg", row(adapter, 1, parent));
        // An empty distance shows no distance text and no icon.
        assertEquals("植物园 景点 http://img.newsapp.example/scenery/2.jpg", row(adapter, 2, parent));
        // 无图模式: 默认小图
        Dao<SettingClass, Integer> dao = DatabaseHelper.getHelper(activity).getDao(SettingClass.class);
        // Settings row 1 is changed in the database. The existing adapter picks up isNoPic=1 on
        // its next getView.
        SettingClass setting = dao.queryForId(1);
        setting.isNoPic = 1;
        dao.update(setting);
        assertEquals("断桥残雪 景点 1.5km @ drawable://2130837736", row(adapter, 0, parent));
    }
}
