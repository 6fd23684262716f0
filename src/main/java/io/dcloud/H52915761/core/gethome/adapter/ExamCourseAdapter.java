/*
 * Section list adapter for exam course rows: the base adapter calls convert for item rows and
 * convertHead for header rows, and these forward to bindItem and bindHeader, which bind nothing
 * here, so a subclass overriding them supplies what each row shows.
 */
package io.dcloud.H52915761.core.gethome.adapter;

import com.github.library.BaseSectionQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.core.gethome.entity.ExamCourseSection;

import java.util.List;

/**
 * Des: 考试节点课
 */
public class ExamCourseAdapter extends BaseSectionQuickAdapter<ExamCourseSection, BaseViewHolder> {
    /**
     * layoutResId is inflated for item rows, sectionHeadResId for header rows.
     */
    public ExamCourseAdapter(int layoutResId, int sectionHeadResId, List<ExamCourseSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCourseSection item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ExamCourseSection item) {
    }

    @Override
    protected void convertHead(BaseViewHolder sectionHolder, ExamCourseSection section) {
        bindHeader(sectionHolder, section);
    }

    protected void bindHeader(BaseViewHolder sectionHolder, ExamCourseSection section) {
    }
}
