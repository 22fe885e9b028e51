package app.widget.word;

import io.belvinor.android.box.widget.word.CommonWord2x2Widget;

import o0o00OoO.OooO0o0_2;

import o0o00o00.OooO0OO_2;

public final class CommonWord2x2Query extends OooO0OO_2 {
    public Object resumeResult;
    public final CommonWord2x2Widget widget;
    public int label;
    public int stateFlags;

    public CommonWord2x2Query(CommonWord2x2Widget commonWord2x2Widget, OooO0o0_2 continuation) {
        super(continuation);
        this.widget = commonWord2x2Widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        resumeResult = obj;
        stateFlags |= Integer.MIN_VALUE;
        return widget.queryWidgetData(0, this);
    }
}
