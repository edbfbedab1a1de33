/* Stand-in for the resource type e_2.closeResource takes (invented name resources.ResourceHandle): a closable, an executor, a TypedArray, a retriever or a MediaDrm. */
package resources;

public interface ResourceHandle {
}
