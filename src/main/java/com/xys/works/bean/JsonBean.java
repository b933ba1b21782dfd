/*
 * Picker data in three levels: a named entry, its CityBean children, and each child's list of area
 * names. The picker shows an entry through getPickerViewText, which returns its name.
 */
package com.xys.works.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    /**
     * name : 安徽
     */

    private String name;
    private List<CityBean> city;

    /**
     * Returns the stored list itself, which is null until set. The accessor names use cityList
     * while the field is named city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {
        /**
         * name : 安庆
         * area : ["迎江","大观","宜秀","怀宁县","枞阳县","潜山县","太湖县","宿松县","望江县","岳西县","桐城市"]
         */

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Null until setArea is called; the list reference is stored and returned as it is.
         */
        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
