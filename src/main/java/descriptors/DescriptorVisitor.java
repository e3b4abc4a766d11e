/*
 * Visitor over descriptors. Each method takes one descriptor plus a caller-supplied D value and
 * returns R. The parameter type, not the method name, decides what each method accepts: for
 * example, visitReceiverDescriptor takes a ClassDescriptor. ReceiverParameterDescriptor.accept
 * takes a visitor of this type together with a D value.
 */
package descriptors;

public interface DescriptorVisitor<R, D> {
    R visitPackageFragmentDescriptor(PackageFragmentDescriptor descriptor, D data);
    R visitModuleDescriptor(SubstitutedDescriptor descriptor, D data);
    R visitClassDescriptor(VisitedClass descriptor, D data);
    R visitTypeAliasDescriptor(DerivedCallableDescriptor descriptor, D data);
    R visitTypeParameterDescriptor(ReceiverParameter descriptor, D data);
    R visitConstructorDescriptor(VisitedConstructor descriptor, D data);
    R visitPropertyGetterDescriptor(TypeParameterDescriptor descriptor, D data);
    R visitPropertySetterDescriptor(ValueParameterDescriptor descriptor, D data);
    R visitScriptDescriptor(VisitedScript descriptor, D data);
    R visitPropertyDescriptor(VisitedProperty descriptor, D data);
    R visitReceiverDescriptor(ClassDescriptor descriptor, D data);

    /**
     * Takes a VisitedPropertyReference and, like the other methods, returns the visitor's R.
     */
    R visitPropertyReference(VisitedPropertyReference descriptor, D data);

    R visitPackageDescriptor(PropertyDescriptor descriptor, D data);
}
