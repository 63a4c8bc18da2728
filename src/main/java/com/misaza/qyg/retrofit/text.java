/*
 * Activity that shows two ways to request demo data through RequestUtils. One passes an anonymous
 * MyObserver inline for a list. The other stores the observer in a field first, for a single item.
 * Each observer gets the activity in its constructor and reports through onSuccess or onFailure.
 */
package com.misaza.qyg.retrofit;

import com.misaza.qyg.retrofit.Utils.MyObserver;
import com.misaza.qyg.retrofit.bean.Demo;
import com.trello.rxlifecycle2.components.RxActivity;

import java.util.List;

public class text extends RxActivity {

    private MyObserver myObserver;

    //以回调 Observer 的方式发起一个请求，直接使用 MyObserver
    private void getDatas() {
        //获取数据列表
        RequestUtils.getDemoList(this, new MyObserver<List<Demo>>(this) {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }

            @Override
            public void onSuccess(List<Demo> response) {
                for (Demo demo : response) {
                }
            }
        });
    }

    //以回调 Observer 的方式发起一个请求，先保存 MyObserver 再传入
    private void getData() {
        // The field keeps the most recent observer after getData returns.
        myObserver = new MyObserver<Demo>(this) {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }

            @Override
            public void onSuccess(Demo response) {
            }
        };
        //获取数据
        RequestUtils.getDemo(this, myObserver);
    }
}
