// Stand-in for CityPicker's JDCityPicker (com.lljjcoder, not served here): reads the city data asset
// (china_city_data.json: [{id, name, cityList: [{id, name, cityList: [{id, name}]}]}]) and shows a bottom
// dialog listing provinces, then that province's cities, then the city's districts.
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {

    private static final String TAG = "JDCityPicker";
    private static final String CITY_DATA = "china_city_data.json";

    private static List<ProvinceBean> provinces;

    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;

    private Dialog dialog;
    private TextView titleView;
    private ListView listView;
    private ProvinceBean selectedProvince;
    private CityBean selectedCity;
    private int level;
    private boolean picked;

    public void init(Context context) {
        this.context = context;
        if (provinces == null) {
            provinces = loadData(context);
        }
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) {
            return;
        }
        if (dialog == null) {
            createDialog();
        }
        picked = false;
        showProvinces();
        dialog.show();
    }

    /**
     * This stub builds a plain Dialog pinned to the bottom of the screen. A tap on its title line
     * steps back one level, and one list is swapped between provinces, cities and districts.
     * CityPicker's JD-style picker is different: it shows a bottom popup with a row of tabs, one
     * per level, above its list.
     */
    private void createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tapping the title goes back one level
                if (level == 2) {
                    showCities(selectedProvince);
                } else if (level == 1) {
                    showProvinces();
                }
            }
        });
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (320 * density)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ProvinceBean) {
                    selectedProvince = (ProvinceBean) item;
                    showCities(selectedProvince);
                } else if (item instanceof CityBean) {
                    selectedCity = (CityBean) item;
                    if (config.getShowType() == JDCityConfig.ShowType.PRO_CITY
                            || selectedCity.getCityList().isEmpty()) {
                        DistrictBean none = new DistrictBean();
                        none.setName("");
                        finish(selectedProvince, selectedCity, none);
                    } else {
                        showDistricts(selectedCity);
                    }
                } else if (item instanceof DistrictBean) {
                    finish(selectedProvince, selectedCity, (DistrictBean) item);
                }
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!picked && listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    private void showProvinces() {
        level = 0;
        titleView.setText("请选择省份");
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                provinces == null ? new ArrayList<ProvinceBean>() : provinces));
    }

    private void showCities(ProvinceBean province) {
        level = 1;
        titleView.setText(province.getName() + "  (返回)");
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                province.getCityList()));
    }

    private void showDistricts(CityBean city) {
        level = 2;
        titleView.setText(selectedProvince.getName() + " " + city.getName() + "  (返回)");
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                city.getCityList()));
    }

    private void finish(ProvinceBean province, CityBean city, DistrictBean district) {
        picked = true;
        dialog.dismiss();
        if (listener != null) {
            listener.onSelected(province, city, district);
        }
    }

    private static List<ProvinceBean> loadData(Context context) {
        List<ProvinceBean> result = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(readAsset(context, CITY_DATA));
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                ProvinceBean province = new ProvinceBean();
                province.setId(p.optString("id"));
                province.setName(p.optString("name"));
                JSONArray cities = p.optJSONArray("cityList");
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityBean city = new CityBean();
                    city.setId(c.optString("id"));
                    city.setName(c.optString("name"));
                    JSONArray districts = c.optJSONArray("cityList");
                    for (int k = 0; districts != null && k < districts.length(); k++) {
                        JSONObject d = districts.getJSONObject(k);
                        DistrictBean district = new DistrictBean();
                        district.setId(d.optString("id"));
                        district.setName(d.optString("name"));
                        city.getCityList().add(district);
                    }
                    province.getCityList().add(city);
                }
                result.add(province);
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "city data " + CITY_DATA + " not readable", e);
        }
        return result;
    }

    private static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
