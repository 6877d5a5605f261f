/*
 * Holds the plugin-list reply and converts it to and from protobuf bytes. The status header and
 * each category are nested messages, with each category written as its own field 2 entry. isEnd
 * goes out as a varint and statUrl as a string, each only when set. parseFrom builds a fresh
 * reply, and mergeFrom fills the header in place and appends categories in wire order.
 */
package com.iflytek.inputmethod.blc.pb.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;

import java.util.Arrays;

/**
 * The plugin-list reply: the common header (1), the plugin categories (2, repeated), 1 when the
 * list ends here (3) and the statistics URL (4). Parsed by PluginListRequester.
 */
public final class PluginProtos$PluginResponse
  extends MessageNano
{
  public CommonProtos$CommonResponse base;
  public PluginProtos$PluginCategory[] cat;
  public int isEnd;
  public String statUrl;

  public PluginProtos$PluginResponse()
  {
    clear();
  }

  public PluginProtos$PluginResponse clear()
  {
    this.base = null;
    // Categories start as an empty array, not null, so a reply without field 2 reads back with
    // cat.length 0.
    this.cat = new PluginProtos$PluginCategory[0];
    this.isEnd = 0;
    this.statUrl = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedWriter paramCodedWriter)
    throws WireException
  {
    if (this.base != null) {
      paramCodedWriter.writeMessage(1, this.base);
    }
    for (PluginProtos$PluginCategory category : this.cat) {
      paramCodedWriter.writeMessage(2, category);
    }
    // 0 is the default and is not sent, so a reply that reads back isEnd 0 either sent 0 or sent
    // nothing; isEnd 1 takes 2 bytes, tag 24 and the value.
    if (this.isEnd != 0) {
      paramCodedWriter.writeInt32(3, this.isEnd);
    }
    if (!this.statUrl.equals("")) {
      paramCodedWriter.writeString(4, this.statUrl);
    }
    super.writeTo(paramCodedWriter);
  }

  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if (this.base != null) {
      i += CodedWriter.computeMessageSize(1, this.base);
    }
    for (PluginProtos$PluginCategory category : this.cat) {
      i += CodedWriter.computeMessageSize(2, category);
    }
    if (this.isEnd != 0) {
      i += CodedWriter.computeInt32Size(3, this.isEnd);
    }
    if (!this.statUrl.equals("")) {
      i += CodedWriter.computeStringSize(4, this.statUrl);
    }
    return i;
  }

  @Override
  public PluginProtos$PluginResponse mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0:
        return this;
      case 10:
        if (this.base == null) {
          this.base = new CommonProtos$CommonResponse();
        }
        paramCodedReader.readMessage(this.base);
        break;
      case 18:
        // Each field 2 entry becomes a new category appended at the end, so two categories on the
        // wire give cat.length 2 in the same order.
        PluginProtos$PluginCategory category = new PluginProtos$PluginCategory();
        paramCodedReader.readMessage(category);
        this.cat = Arrays.copyOf(this.cat, this.cat.length + 1);
        this.cat[this.cat.length - 1] = category;
        break;
      // 24 is field 3 with wire type 0, a varint, unlike the length-delimited tags 10, 18 and 34.
      case 24:
        this.isEnd = paramCodedReader.readInt32();
        break;
      case 34:
        this.statUrl = paramCodedReader.readString();
        break;
      default:
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }

  public static PluginProtos$PluginResponse parseFrom(byte[] paramArrayOfByte)
  {
    return MessageNano.mergeFrom(new PluginProtos$PluginResponse(), paramArrayOfByte);
  }
}
