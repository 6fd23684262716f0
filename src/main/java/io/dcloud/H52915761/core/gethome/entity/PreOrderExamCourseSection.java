/*
 * Wraps either a header title or one pre-order product bean for PreOrderExamCourseAdapter; unlike
 * ExamCourseSection it is also Serializable.
 */
package io.dcloud.H52915761.core.gethome.entity;

import com.github.library.entity.SectionEntity;

import java.io.Serializable;

public class PreOrderExamCourseSection extends SectionEntity<GetHomePreOrderInfo.MerchantModelListBean.ProductModelListBean> implements Serializable {

    public PreOrderExamCourseSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PreOrderExamCourseSection(GetHomePreOrderInfo.MerchantModelListBean.ProductModelListBean t) {
        super(t);
    }


}
