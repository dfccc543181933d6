// Stand-in for firebase-messaging's GmsRpc (package-private there): the RPC whose registration reply
// MultiCallback's task continuation reads.
package components;

public final class MessagingRpc {
}
