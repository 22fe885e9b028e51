package app.widget.word;

import io.belvinor.android.box.widget.word.CommonWord4x2Widget;

import o0o00OoO.OooO0o0_2;

import o0o00o00.OooO0OO_2;

public final class CommonWord4x2Query extends OooO0OO_2 {
    public int label;
    public Object resumeResult;
    public int stateFlags;
    public final CommonWord4x2Widget widget;

    public CommonWord4x2Query(CommonWord4x2Widget commonWord4x2Widget, OooO0o0_2 continuation) {
        super(continuation);
        this.widget = commonWord4x2Widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.widget.queryWidgetData(0, this);
    }
}
