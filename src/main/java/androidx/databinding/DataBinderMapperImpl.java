package androidx.databinding;

import app.binding.AppBinderMapper;

/**
 * Written by hand in place of the data binding compiler's output: DataBindingUtil creates this
 * mapper and asks it for the binding of each layout, which AppBinderMapper supplies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new AppBinderMapper());
    }
}
