// Stand-in for the host runtime (authoring): the transformer of container atoms.
package com.teradyne.ds.gradex.atom;

public class ContainerAtomTransformer<T extends ContainerAtom> extends GrAtomTransformer<T>
{
}
