/*
 * Holds one page of paged goods: currentPage and totalPage tell where the page sits, and list
 * carries the wares on it. There are no setters, so the fields are filled only by JSON parsing.
 */
package com.misaza.qyg.base;

import java.util.List;

/**
 * One page of goods, parsed by Gson from {"currentPage","totalPage","list":[...]}.
 */
public class HotGoods {
    private int currentPage;
    private int totalPage;
    /**
     * Left null when the answer has no list.
     */
    private List<ListBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ware: {"name","imgUrl","price"}.
     */
    public static class ListBean {
        private String name;
        private String imgUrl;
        private double price;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public double getPrice() {
            return price;
        }
    }
}
