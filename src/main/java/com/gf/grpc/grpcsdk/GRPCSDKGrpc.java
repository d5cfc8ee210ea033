/*
 * Defines the client and server plumbing for the gRPC service "grpcsdk.GRPCSDK", which has four
 * unary methods (HandeShake, HttpTransfer, ImageTransfer, Bind) and one bidirectional streaming
 * method (Push). Each method descriptor is built on first use, with protobuf-lite marshallers, and
 * cached in a volatile static field. The client stubs, the server base class and the service
 * descriptor all share these cached descriptors. Clients wrap a Channel with newStub,
 * newBlockingStub or newFutureStub, and each call opens a fresh ClientCall with that stub's
 * CallOptions. Servers subclass GRPCSDKImplBase, whose bindService routes every incoming call
 * through a MethodHandlers instance chosen by an integer id.
 */
package com.gf.grpc.grpcsdk;

public final class GRPCSDKGrpc {

  private GRPCSDKGrpc() {}

  /**
   * Used in the RpcMethod annotations and in getServiceDescriptor, while the descriptor builders
   * pass the same text as a literal to generateFullMethodName, so the two must be changed
   * together.
   */
  public static final String SERVICE_NAME = "grpcsdk.GRPCSDK";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<HandeShakeRequest,
      HandeShakeResponse> getHandeShakeMethod;

  /**
   * Builds the descriptor once with double-checked locking. After the first call this returns the
   * cached instance without taking the lock, and the full method name comes out as
   * "grpcsdk.GRPCSDK/HandeShake".
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "HandeShake",
      requestType = HandeShakeRequest.class,
      responseType = HandeShakeResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<HandeShakeRequest,
      HandeShakeResponse> getHandeShakeMethod() {
    // The volatile field is copied into a local so the fast path reads it only once and returns
    // exactly the value it checked.
    io.grpc.MethodDescriptor<HandeShakeRequest, HandeShakeResponse> getHandeShakeMethod;
    if ((getHandeShakeMethod = GRPCSDKGrpc.getHandeShakeMethod) == null) {
      synchronized (GRPCSDKGrpc.class) {
        // Checked again under the class lock, because another thread may have built and stored the
        // descriptor while this one waited, and that would produce two different instances.
        if ((getHandeShakeMethod = GRPCSDKGrpc.getHandeShakeMethod) == null) {
          // The volatile write publishes a fully built descriptor, so other threads never see a
          // partly initialised one. The default instances serve only as parsing prototypes for the
          // lite marshallers.
          GRPCSDKGrpc.getHandeShakeMethod = getHandeShakeMethod = 
              io.grpc.MethodDescriptor.<HandeShakeRequest, HandeShakeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "grpcsdk.GRPCSDK", "HandeShake"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  HandeShakeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  HandeShakeResponse.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getHandeShakeMethod;
  }

  private static volatile io.grpc.MethodDescriptor<RegisterPushRequest,
      RegisterPushMessage> getPushMethod;

  /**
   * Same lazy pattern as getHandeShakeMethod, but typed BIDI_STREAMING, so both sides may send any
   * number of messages on one call. For this reason only the async stub offers Push, and the
   * blocking and future stubs do not.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Push",
      requestType = RegisterPushRequest.class,
      responseType = RegisterPushMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<RegisterPushRequest,
      RegisterPushMessage> getPushMethod() {
    io.grpc.MethodDescriptor<RegisterPushRequest, RegisterPushMessage> getPushMethod;
    if ((getPushMethod = GRPCSDKGrpc.getPushMethod) == null) {
      synchronized (GRPCSDKGrpc.class) {
        if ((getPushMethod = GRPCSDKGrpc.getPushMethod) == null) {
          GRPCSDKGrpc.getPushMethod = getPushMethod = 
              io.grpc.MethodDescriptor.<RegisterPushRequest, RegisterPushMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "grpcsdk.GRPCSDK", "Push"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  RegisterPushRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  RegisterPushMessage.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getPushMethod;
  }

  private static volatile io.grpc.MethodDescriptor<HttpRequest,
      HttpResponse> getHttpTransferMethod;

  /**
   * Lazily built, cached UNARY descriptor for "grpcsdk.GRPCSDK/HttpTransfer", using the same
   * locking scheme as the other getters.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "HttpTransfer",
      requestType = HttpRequest.class,
      responseType = HttpResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<HttpRequest,
      HttpResponse> getHttpTransferMethod() {
    io.grpc.MethodDescriptor<HttpRequest, HttpResponse> getHttpTransferMethod;
    if ((getHttpTransferMethod = GRPCSDKGrpc.getHttpTransferMethod) == null) {
      synchronized (GRPCSDKGrpc.class) {
        if ((getHttpTransferMethod = GRPCSDKGrpc.getHttpTransferMethod) == null) {
          GRPCSDKGrpc.getHttpTransferMethod = getHttpTransferMethod = 
              io.grpc.MethodDescriptor.<HttpRequest, HttpResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "grpcsdk.GRPCSDK", "HttpTransfer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  HttpRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  HttpResponse.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getHttpTransferMethod;
  }

  private static volatile io.grpc.MethodDescriptor<ImageRequest,
      ImageResponse> getImageTransferMethod;

  /**
   * Lazily built, cached UNARY descriptor for "grpcsdk.GRPCSDK/ImageTransfer", using the same
   * locking scheme.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ImageTransfer",
      requestType = ImageRequest.class,
      responseType = ImageResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ImageRequest,
      ImageResponse> getImageTransferMethod() {
    io.grpc.MethodDescriptor<ImageRequest, ImageResponse> getImageTransferMethod;
    if ((getImageTransferMethod = GRPCSDKGrpc.getImageTransferMethod) == null) {
      synchronized (GRPCSDKGrpc.class) {
        if ((getImageTransferMethod = GRPCSDKGrpc.getImageTransferMethod) == null) {
          GRPCSDKGrpc.getImageTransferMethod = getImageTransferMethod = 
              io.grpc.MethodDescriptor.<ImageRequest, ImageResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "grpcsdk.GRPCSDK", "ImageTransfer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ImageRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ImageResponse.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getImageTransferMethod;
  }

  private static volatile io.grpc.MethodDescriptor<BindRequest,
      BindResponse> getBindMethod;

  /**
   * Lazily built, cached UNARY descriptor for "grpcsdk.GRPCSDK/Bind", using the same locking
   * scheme.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Bind",
      requestType = BindRequest.class,
      responseType = BindResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<BindRequest,
      BindResponse> getBindMethod() {
    io.grpc.MethodDescriptor<BindRequest, BindResponse> getBindMethod;
    if ((getBindMethod = GRPCSDKGrpc.getBindMethod) == null) {
      synchronized (GRPCSDKGrpc.class) {
        if ((getBindMethod = GRPCSDKGrpc.getBindMethod) == null) {
          GRPCSDKGrpc.getBindMethod = getBindMethod = 
              io.grpc.MethodDescriptor.<BindRequest, BindResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "grpcsdk.GRPCSDK", "Bind"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  BindRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  BindResponse.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getBindMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static GRPCSDKStub newStub(io.grpc.Channel channel) {
    // The async stub covers all five methods. Results and errors are delivered to StreamObserver
    // callbacks instead of being returned.
    return new GRPCSDKStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static GRPCSDKBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub exposes only the four unary methods, because a bidirectional stream cannot
    // be expressed as one blocking call.
    return new GRPCSDKBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static GRPCSDKFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub also exposes only the four unary methods, each returning a ListenableFuture.
    return new GRPCSDKFutureStub(channel);
  }

  /**
   * A server implementation extends this class and overrides the methods it supports. Any method
   * left alone answers the client with an UNIMPLEMENTED status instead of failing on the server.
   */
  public static abstract class GRPCSDKImplBase implements io.grpc.BindableService {

    public void handeShake(HandeShakeRequest request,
        io.grpc.stub.StreamObserver<HandeShakeResponse> responseObserver) {
      // The default sends UNIMPLEMENTED through responseObserver, so the client call ends with
      // that status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getHandeShakeMethod(), responseObserver);
    }

    public io.grpc.stub.StreamObserver<RegisterPushRequest> push(
        io.grpc.stub.StreamObserver<RegisterPushMessage> responseObserver) {
      // The default reports UNIMPLEMENTED and still returns a request observer, because the
      // streaming contract requires one.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getPushMethod(), responseObserver);
    }

    public void httpTransfer(HttpRequest request,
        io.grpc.stub.StreamObserver<HttpResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getHttpTransferMethod(), responseObserver);
    }

    public void imageTransfer(ImageRequest request,
        io.grpc.stub.StreamObserver<ImageResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getImageTransferMethod(), responseObserver);
    }

    public void bind(BindRequest request,
        io.grpc.stub.StreamObserver<BindResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBindMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the wiring. Each descriptor is paired with a
     * MethodHandlers built with the matching METHODID, and that id must agree with the switch
     * cases in MethodHandlers or the handler throws. Push is wrapped with asyncBidiStreamingCall,
     * which calls the observer-only invoke overload, while the unary methods go through
     * invoke(request, observer).
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getHandeShakeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                HandeShakeRequest,
                HandeShakeResponse>(
                  this, METHODID_HANDE_SHAKE)))
          .addMethod(
            getPushMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                RegisterPushRequest,
                RegisterPushMessage>(
                  this, METHODID_PUSH)))
          .addMethod(
            getHttpTransferMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                HttpRequest,
                HttpResponse>(
                  this, METHODID_HTTP_TRANSFER)))
          .addMethod(
            getImageTransferMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ImageRequest,
                ImageResponse>(
                  this, METHODID_IMAGE_TRANSFER)))
          .addMethod(
            getBindMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                BindRequest,
                BindResponse>(
                  this, METHODID_BIND)))
          .build();
    }
  }

  /**
   * Instances are immutable, so AbstractStub's with* methods (deadline, call options and so on)
   * return a new stub through build and leave this one unchanged.
   */
  public static final class GRPCSDKStub extends io.grpc.stub.AbstractStub<GRPCSDKStub> {
    private GRPCSDKStub(io.grpc.Channel channel) {
      super(channel);
    }

    private GRPCSDKStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected GRPCSDKStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Called by AbstractStub whenever call options change, so the copy keeps the same channel
      // and carries the new options.
      return new GRPCSDKStub(channel, callOptions);
    }

    public void handeShake(HandeShakeRequest request,
        io.grpc.stub.StreamObserver<HandeShakeResponse> responseObserver) {
      // Returns at once, and the single response or the failure status arrives later on
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getHandeShakeMethod(), getCallOptions()), request, responseObserver);
    }

    public io.grpc.stub.StreamObserver<RegisterPushRequest> push(
        io.grpc.stub.StreamObserver<RegisterPushMessage> responseObserver) {
      // The returned observer is how the caller sends RegisterPushRequest messages. Server
      // messages arrive on responseObserver, and the caller ends its side by calling onCompleted
      // or onError on the returned observer.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getPushMethod(), getCallOptions()), responseObserver);
    }

    public void httpTransfer(HttpRequest request,
        io.grpc.stub.StreamObserver<HttpResponse> responseObserver) {
      // Non-blocking unary call, with the outcome delivered to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getHttpTransferMethod(), getCallOptions()), request, responseObserver);
    }

    public void imageTransfer(ImageRequest request,
        io.grpc.stub.StreamObserver<ImageResponse> responseObserver) {
      // Non-blocking unary call, with the outcome delivered to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getImageTransferMethod(), getCallOptions()), request, responseObserver);
    }

    public void bind(BindRequest request,
        io.grpc.stub.StreamObserver<BindResponse> responseObserver) {
      // Non-blocking unary call, with the outcome delivered to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBindMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each call holds the calling thread until the response arrives, and gRPC surfaces a non-OK
   * status as a thrown StatusRuntimeException.
   */
  public static final class GRPCSDKBlockingStub extends io.grpc.stub.AbstractStub<GRPCSDKBlockingStub> {
    private GRPCSDKBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private GRPCSDKBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected GRPCSDKBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Lets AbstractStub's with* methods produce a configured copy of this stub.
      return new GRPCSDKBlockingStub(channel, callOptions);
    }

    public HandeShakeResponse handeShake(HandeShakeRequest request) {
      // Blocks until the server replies or the call fails, for example when a deadline from
      // getCallOptions expires.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getHandeShakeMethod(), getCallOptions(), request);
    }

    public HttpResponse httpTransfer(HttpRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getHttpTransferMethod(), getCallOptions(), request);
    }

    public ImageResponse imageTransfer(ImageRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getImageTransferMethod(), getCallOptions(), request);
    }

    public BindResponse bind(BindRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBindMethod(), getCallOptions(), request);
    }
  }

  /**
   * Each call returns a ListenableFuture right away. The future completes with the response, or
   * fails with the call's status.
   */
  public static final class GRPCSDKFutureStub extends io.grpc.stub.AbstractStub<GRPCSDKFutureStub> {
    private GRPCSDKFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private GRPCSDKFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected GRPCSDKFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new GRPCSDKFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<HandeShakeResponse> handeShake(
        HandeShakeRequest request) {
      // The call starts immediately, and cancelling the returned future cancels the underlying
      // ClientCall.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getHandeShakeMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<HttpResponse> httpTransfer(
        HttpRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getHttpTransferMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ImageResponse> imageTransfer(
        ImageRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getImageTransferMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<BindResponse> bind(
        BindRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBindMethod(), getCallOptions()), request);
    }
  }

  /**
   * The ids select the branch in MethodHandlers and must stay distinct. Ids 0 to 3 go through the
   * unary invoke overload, and 4 goes through the streaming one.
   */
  private static final int METHODID_HANDE_SHAKE = 0;
  private static final int METHODID_HTTP_TRANSFER = 1;
  private static final int METHODID_IMAGE_TRANSFER = 2;
  private static final int METHODID_BIND = 3;
  private static final int METHODID_PUSH = 4;

  /**
   * Implements all four ServerCalls method interfaces, so one class can serve every call type.
   * ServerCalls picks which invoke overload to call based on the wrapper used in bindService.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final GRPCSDKImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(GRPCSDKImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Handles unary calls. The unchecked casts hold only because bindService pairs each id with
     * the descriptor of the same request and response types.
     */
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_HANDE_SHAKE:
          // Hands the call to the subclass override, or to the UNIMPLEMENTED default if the method
          // was not overridden.
          serviceImpl.handeShake((HandeShakeRequest) request,
              (io.grpc.stub.StreamObserver<HandeShakeResponse>) responseObserver);
          break;
        case METHODID_HTTP_TRANSFER:
          serviceImpl.httpTransfer((HttpRequest) request,
              (io.grpc.stub.StreamObserver<HttpResponse>) responseObserver);
          break;
        case METHODID_IMAGE_TRANSFER:
          serviceImpl.imageTransfer((ImageRequest) request,
              (io.grpc.stub.StreamObserver<ImageResponse>) responseObserver);
          break;
        case METHODID_BIND:
          serviceImpl.bind((BindRequest) request,
              (io.grpc.stub.StreamObserver<BindResponse>) responseObserver);
          break;
        default:
          // Reached for an id that has no unary branch, for example METHODID_PUSH (4) arriving on
          // this overload. This means the wiring in bindService and the ids disagree.
          throw new AssertionError();
      }
    }

    /**
     * Handles streaming calls. It returns the service's observer for incoming client messages, and
     * gRPC feeds each received RegisterPushRequest into that observer.
     */
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_PUSH:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.push(
              (io.grpc.stub.StreamObserver<RegisterPushMessage>) responseObserver);
        default:
          // Any id other than 4 lands here, because Push is the only streaming method.
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached service descriptor, published through the volatile field in the same way as the method
   * descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor once, under the same double-checked lock as the method getters.
   * bindService uses it, so it must list every method that bindService registers.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (GRPCSDKGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calls the method getters while holding the class lock. Java monitors are reentrant, so
          // their own synchronized blocks on the same class do not deadlock.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getHandeShakeMethod())
              .addMethod(getPushMethod())
              .addMethod(getHttpTransferMethod())
              .addMethod(getImageTransferMethod())
              .addMethod(getBindMethod())
              .build();
        }
      }
    }
    // Returns the local copy, so a caller never reads the volatile field a second time.
    return result;
  }
}
