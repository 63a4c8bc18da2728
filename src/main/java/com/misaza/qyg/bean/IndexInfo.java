/*
 * Aggregates ten index modules, each a ModuleData of MDInfo items except live, which holds
 * LiveData. The class is not Serializable, so it cannot go through Storage's object-stream files.
 * Every module is independent, and any of them may be null when a response omits it. Callers
 * should therefore check each getter result before use. toString renders the whole tree by calling
 * each ModuleData's own toString.
 */
package com.misaza.qyg.bean;

public class IndexInfo {
    private ModuleData<MDInfo> banner;//轮播
    private ModuleData<MDInfo> show;//名师秀
    private ModuleData<MDInfo> news;//菁粹推荐
    private ModuleData<MDInfo> recommend;//推荐技法
    private ModuleData<MDInfo> lession;//好课推荐
    private ModuleData<MDInfo> vr;//VR提示
    /**
     * live is the only module typed ModuleData<LiveData>, so code that walks all modules as MDInfo
     * must handle it on its own path.
     */
    private ModuleData<LiveData> live;//直播数据
    private ModuleData<MDInfo> like;//猜你喜欢
    private ModuleData<MDInfo> history;//历史记录
    private ModuleData<MDInfo> study;//在学模块
    /**
     * String concatenation prints "null" for any unset module instead of throwing, so the dump is
     * usable even on a partly filled object.
     */
    @Override
    public String toString() {
        return "IndexInfo{" +
                "banner=" + banner +
                ", show=" + show +
                ", news=" + news +
                ", recommend=" + recommend +
                ", lession=" + lession +
                ", vr=" + vr +
                ", live=" + live +
                ", like=" + like +
                ", history=" + history +
                ", study=" + study +
                '}';
    }

    public ModuleData<MDInfo> getStudy() {
        return study;
    }

    public void setStudy(ModuleData<MDInfo> study) {
        this.study = study;
    }

    public ModuleData<MDInfo> getBanner() {
        return banner;
    }

    public void setBanner(ModuleData<MDInfo> banner) {
        this.banner = banner;
    }

    public ModuleData<MDInfo> getShow() {
        return show;
    }

    public void setShow(ModuleData<MDInfo> show) {
        this.show = show;
    }

    public ModuleData<MDInfo> getNews() {
        return news;
    }

    public void setNews(ModuleData<MDInfo> news) {
        this.news = news;
    }

    public ModuleData<MDInfo> getRecommend() {
        return recommend;
    }

    public void setRecommend(ModuleData<MDInfo> recommend) {
        this.recommend = recommend;
    }

    public ModuleData<MDInfo> getLession() {
        return lession;
    }

    public void setLession(ModuleData<MDInfo> lession) {
        this.lession = lession;
    }

    public ModuleData<MDInfo> getVr() {
        return vr;
    }

    public void setVr(ModuleData<MDInfo> vr) {
        this.vr = vr;
    }

    public ModuleData<LiveData> getLive() {
        return live;
    }

    public void setLive(ModuleData<LiveData> live) {
        this.live = live;
    }

    public ModuleData<MDInfo> getLike() {
        return like;
    }

    public void setLike(ModuleData<MDInfo> like) {
        this.like = like;
    }

    public ModuleData<MDInfo> getHistory() {
        return history;
    }

    public void setHistory(ModuleData<MDInfo> history) {
        this.history = history;
    }
}
