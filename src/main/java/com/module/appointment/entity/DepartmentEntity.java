/*
 * Department list response whose payload is a list of Param rows forming a tree through trees.
 * Param is Parcelable, so a department together with its sub-tree can be passed between screens.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. The
 * highlight span is kept only in memory, and after unparcelling the getter rebuilds it from name.
 */
package com.module.appointment.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室列表
 */
public class DepartmentEntity extends BaseEntity<List<DepartmentEntity.Param>> {

    /**
     * One department. A group entry without an id carries its departments in trees; a department
     * with trees has sub-departments to choose from.
     */
    public static class Param implements Parcelable {
        /**
         * 科室id
         */
        private String id;
        /**
         * 科室名称
         */
        private String name;
        /**
         * 科室图标
         */
        private String logo;
        /**
         * 子科室
         */
        private List<Param> trees;
        /**
         * 所属医院id与医院全称，搜索时写入
         */
        private String merchId;
        private String fullName;
        /**
         * 搜索时高亮的字符位置
         */
        private List<Integer> spanIndexs = new ArrayList<>();
        /**
         * 关键字高亮后的名称；不写入 parcel，为空时由 name 生成
         */
        private SpannableStringBuilder departName2Span;

        /**
         * A no-argument constructor for building a Param field by field. CREATOR uses the Parcel
         * constructor instead.
         */
        public Param() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<Param> getTrees() {
            return trees;
        }

        public void setTrees(List<Param> trees) {
            this.trees = trees;
        }

        public String getMerchId() {
            return merchId;
        }

        public void setMerchId(String merchId) {
            this.merchId = merchId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public List<Integer> getSpanIndexs() {
            // Never returns null: a null list is replaced by an empty one. writeToParcel relies on
            // this.
            if (spanIndexs == null) {
                spanIndexs = new ArrayList<>();
            }
            return spanIndexs;
        }

        /**
         * Without a highlighted span the plain name is returned as a span.
         */
        public SpannableStringBuilder getDepartName2Span() {
            // Built lazily from name and then cached, so renaming later does not refresh it. Set a
            // new span, or null, after changing name.
            if (departName2Span == null) {
                departName2Span = new SpannableStringBuilder(name == null ? "" : name);
            }
            return departName2Span;
        }

        public void setDepartName2Span(SpannableStringBuilder departName2Span) {
            this.departName2Span = departName2Span;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.logo);
            // writeTypedList calls each child's writeToParcel, so the whole sub-tree is written. A
            // null trees list is marked as null and comes back as null.
            dest.writeTypedList(this.trees);
            dest.writeString(this.merchId);
            dest.writeString(this.fullName);
            // Goes through the getter so that a null list is written as an empty one.
            dest.writeList(getSpanIndexs());
        }

        protected Param(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.logo = in.readString();
            // Fields are read in exactly the order they were written: id, name, logo, trees,
            // merchId, fullName, spanIndexs. A change on one side must be matched on the other.
            this.trees = in.createTypedArrayList(Param.CREATOR);
            this.merchId = in.readString();
            this.fullName = in.readString();
            this.spanIndexs = new ArrayList<>();
            // readList fills the new list, and the Integer class loader is enough because only
            // boxed ints were written. departName2Span is not restored, so the getter rebuilds it
            // from name without highlights.
            in.readList(this.spanIndexs, Integer.class.getClassLoader());
        }

        /**
         * createTypedArrayList uses CREATOR to rebuild every Param, nested trees included. Arrays
         * of Param are made through newArray.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
