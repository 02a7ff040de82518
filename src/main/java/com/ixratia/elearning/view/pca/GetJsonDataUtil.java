/*
 * Loads a province, city and area tree from an indented text asset on a worker thread and keeps it
 * in one shared instance. getProvinceCityArea resets three lists and posts a message. The Handler
 * then starts a thread that runs getProAndArea, which passes each line to parseLine, and the
 * thread posts success or failure back so the listener is called on the Handler's thread. The
 * lists are nested by index: the cities of province i are in mCityList.get(i), and the areas of
 * its city j are in mAreaList.get(i).get(j). getPCAName looks codes up through those same indices.
 */
package com.ixratia.elearning.view.pca;

import com.ixratia.elearning.mine.bean.PCABean;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GetJsonDataUtil {

    private Context mContext;
    private String mFileName;
    // 开始加载数据
    private static final int MSG_LOAD_DATA = 0x00001;
    // 数据加载成功
    private static final int MSG_LOAD_SUCCESS = 0x00002;
    // 数据加载失败
    private static final int MSG_LOAD_FAILED = 0x00003;

    /**
     * Index i in all three lists refers to the same province, because parseLine grows them
     * together when it meets a province line.
     */
    private ArrayList<PCABean> mProvinceList;
    private ArrayList<ArrayList<PCABean>> mCityList;
    private ArrayList<ArrayList<ArrayList<PCABean>>> mAreaList;

    private OnGetPcaDataListener mListener;

    private Thread mThread;

    /**
     * True from the moment a load is requested until the Handler handles its result, so
     * overlapping requests can be dropped.
     */
    private boolean mLoading;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // mThread is cleared when a load finishes, so a later load request, such as one
                    // made after a failure, starts a new thread.
                    if (mThread == null) {//如果已创建就不再重新创建子线程了
                        mThread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                boolean parseSuccess = getProAndArea(mContext, mFileName);
                                if (parseSuccess) {
                                    // The result is posted back instead of calling the listener
                                    // here, so that mLoading, mThread and the lists change only on
                                    // the Handler's thread.
                                    mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
                                }
                            }
                        });

                        mThread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    mLoading = false;
                    mThread = null;
                    if (mListener != null) {
                        mListener.onGetPcaDataSuccess();
                    }
                    break;
                case MSG_LOAD_FAILED:
                    mLoading = false;
                    mThread = null;
                    // A half-parsed tree is discarded, so the getters return null instead of
                    // partial data.
                    mProvinceList = null;
                    mCityList = null;
                    mAreaList = null;
                    if (mListener != null) {
                        mListener.onGetPcaDataFail("数据解析失败,无法选择");
                    }
                    break;
            }
        }
    };


    /**
     * The instance is created when the holder class is first initialised, which happens on the
     * first call here.
     */
    public static GetJsonDataUtil getInstance() {
        return GetJsonDataUtilHolder.instance;
    }

    /**
     * 读取assets目录下文件的全部内容
     *
     * @param fileName assets目录下的Json文件名
     * @return 文件内容
     */
    public String getJsonString(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are joined with no separator, so line breaks are lost; on an IOException the
            // text read so far, possibly empty, is returned.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }



    public void getProvinceCityArea(final Context context, final String fileName) {

        // These are stored before the early returns, so the thread started later reads whichever
        // context and file name were set last.
        mContext = context;
        mFileName = fileName;

        // A call while a load is still running returns; the running load reports its result.
        if (mLoading) {
            return;
        }

        // After a finished parse, later calls report success right away and the file is not read
        // again. A failed load clears the lists, so a later call loads again.
        if (mProvinceList != null && mCityList != null && mAreaList != null) {
            if (mListener != null) {
                mListener.onGetPcaDataSuccess();
            }
            return;
        }

        // Empty lists must exist before the thread starts, because parseLine appends to them
        // without null checks.
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mAreaList = new ArrayList<>();

        mLoading = true;
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }


    /**
     * Runs on the worker thread and fills the shared lists one line at a time. It returns false
     * only when opening or reading the asset throws IOException, and the reader is closed in both
     * cases.
     */
    public boolean getProAndArea(Context context, String fileName) {
        BufferedReader bufferedReader = null;
        try {
            AssetManager assetManager = context.getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                parseLine(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;

    }

    /**
     * 根据省市区编码获取省市区对象
     */
    public List<PCABean> getPCAName(List<String> list) {
        // The codes must come in the order province, city, area, with at least three entries and
        // none empty; otherwise the result is null.
        if (list == null) {
            return null;
        }

        if (list.size() < 3) {
            return null;
        }

        if (TextUtils.isEmpty(list.get(0)) || TextUtils.isEmpty(list.get(1)) || TextUtils.isEmpty(list.get(2))) {
            return null;
        }

        List<PCABean> _list = new ArrayList();

        // The first matching province at index i limits the city search to mCityList.get(i), and a
        // matching city at j limits the area search to mAreaList.get(i).get(j).
        EXIT:
        for (int i = 0; i < mProvinceList.size(); i++) {
            if (list.get(0).equals(mProvinceList.get(i).getCode())) {

                PCABean pca1 = new PCABean();
                pca1.setCode(list.get(0));
                pca1.setName(mProvinceList.get(i).getName());
                _list.add(pca1);

                for (int j = 0; j < mCityList.get(i).size(); j++) {
                    if (list.get(1).equals(mCityList.get(i).get(j).getCode())) {

                        PCABean pca2 = new PCABean();
                        pca2.setCode(list.get(1));
                        pca2.setName(mCityList.get(i).get(j).getName());
                        _list.add(pca2);

                        for (int k = 0; k < mAreaList.get(i).get(j).size(); k++) {
                            if (list.get(2).equals(mAreaList.get(i).get(j).get(k).getCode())) {
                                PCABean pca3 = new PCABean();
                                pca3.setCode(list.get(2));
                                pca3.setName(mAreaList.get(i).get(j).get(k).getName());
                                _list.add(pca3);

                                break EXIT;
                            }
                        }

                        break EXIT;
                    }
                }

                // A province match ends the search even when no city code matched, which leaves a
                // single entry.
                break;
            }
        }

        // Fewer than two entries means the province or city was not found. A found city with an
        // unknown area still returns two entries: codes [P, C, X] with no area X give [P, C].
        if (_list.size() < 2) {
            return null;
        }

        return _list;
    }



    private void parseLine(String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }

        // After trimming the indent, a line is a code, two spaces, then a name. For example, "
        // A01  Name" becomes ["A01", "Name"]. Lines without a two-space gap are skipped.
        String[] arr = line.trim().split(" {2}");
        if (arr.length < 2) {
            return;
        }

        PCABean pca = new PCABean();
        pca.setCode(arr[0]);                    //国家统计标准码
        pca.setName(arr[1]);                    //省市区名称

        // The level is read from the indent of the untrimmed line: no indent for a province, two
        // spaces for a city, four for an area.
        if (isProvince(line)) {
            mProvinceList.add(pca);
            mCityList.add(new ArrayList<PCABean>());
            mAreaList.add(new ArrayList<ArrayList<PCABean>>());
        } else if (isCity(line)) {
            // A city belongs to the most recent province line. It also gets an empty area list at
            // the same index, so that its areas can be appended later.
            int index = mProvinceList.size() - 1;
            mCityList.get(index).add(pca);
            mAreaList.get(index).add(new ArrayList<PCABean>());
        } else if (isArea(line)) {
            // An area is added under the last city of the last province read.
            int index1 = mProvinceList.size() - 1;
            int index2 = mCityList.get(index1).size() - 1;

            mAreaList.get(index1).get(index2).add(pca);
        }

    }

    private boolean isProvince(String str) {
        return str.charAt(0) != ' ';
    }

    private boolean isCity(String str) {
        // A city line has a space in column 0 and text in column 2.
        return !isProvince(str) && str.charAt(2) != ' ';
    }

    private boolean isArea(String str) {
        // Once isCity is false, this only accepts a line with text in column 4.
        return !isCity(str) && str.charAt(4) != ' ';
    }

    /**
     * The setters replace the lists directly. getProvinceCityArea treats three non-null lists as
     * already loaded and reports success without reading the file.
     */
    public void setProvinceList(ArrayList<PCABean> provinceList) {
        this.mProvinceList = provinceList;
    }

    public void setCityList(ArrayList<ArrayList<PCABean>> cityList) {
        this.mCityList = cityList;
    }

    public void setAreaList(ArrayList<ArrayList<ArrayList<PCABean>>> areaList) {
        this.mAreaList = areaList;
    }

    /**
     * The getters return the list objects the loader fills, not copies.
     */
    public ArrayList<PCABean> getProvinceList() {
        return mProvinceList;
    }

    public ArrayList<ArrayList<PCABean>> getCityList() {
        return mCityList;
    }

    public ArrayList<ArrayList<ArrayList<PCABean>>> getAreaList() {
        return mAreaList;
    }

    /**
     * Only one listener is kept; it receives both immediate results and results from the thread.
     */
    public void setListener(OnGetPcaDataListener listener) {
        mListener = listener;
    }


    /**
     * 解析数据回调
     */
    public interface OnGetPcaDataListener {

        /**
         * 解析数据成功回调
         */
        void onGetPcaDataSuccess();

        /**
         * 解析数据失败回调
         *
         * @param msg 失败错误信息
         */
        void onGetPcaDataFail(String msg);

    }

    private static class GetJsonDataUtilHolder {
        private static GetJsonDataUtil instance = new GetJsonDataUtil();
    }

}
