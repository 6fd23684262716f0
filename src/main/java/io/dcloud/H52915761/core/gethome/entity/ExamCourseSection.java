/*
 * Wraps either a header title or one cart product bean, so ExamCourseAdapter can show both kinds
 * of row in one list.
 */
package io.dcloud.H52915761.core.gethome.entity;

import com.github.library.entity.SectionEntity;

public class ExamCourseSection extends SectionEntity<ExamInfoBean.MerchantModelListBean.CartProductModelListBean> {

    public ExamCourseSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ExamCourseSection(ExamInfoBean.MerchantModelListBean.CartProductModelListBean t) {
        super(t);
    }


}
