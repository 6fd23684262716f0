/*
 * Same split as ExamCourseAdapter but for pre-order sections: convert and convertHead pass each
 * item or header row to bindItem or bindHeader, both empty here, so a subclass overriding them
 * decides what every row shows.
 */
package io.dcloud.H52915761.core.gethome.adapter;

import com.github.library.BaseSectionQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.core.gethome.entity.PreOrderExamCourseSection;

import java.util.List;

/**
 * Des: 考试节点课
 */
public class PreOrderExamCourseAdapter extends BaseSectionQuickAdapter<PreOrderExamCourseSection, BaseViewHolder> {
    public PreOrderExamCourseAdapter(int layoutResId, int sectionHeadResId, List<PreOrderExamCourseSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreOrderExamCourseSection item) {
        bindItem(helper, item);
    }

    /**
     * Override to fill an item row from the section's product bean.
     */
    protected void bindItem(BaseViewHolder helper, PreOrderExamCourseSection item) {
    }

    @Override
    protected void convertHead(BaseViewHolder sectionHolder, PreOrderExamCourseSection section) {
        bindHeader(sectionHolder, section);
    }

    protected void bindHeader(BaseViewHolder sectionHolder, PreOrderExamCourseSection section) {
    }
}
