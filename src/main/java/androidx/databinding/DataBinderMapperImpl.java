/*
 * Merges the data-binding mappers of the two listed packages so bindings from both resolve through
 * one mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.project.vivareal.DataBinderMapperImpl());
    addMapper(new com.project.vivareal.propertyDetails.DataBinderMapperImpl());
  }
}
