package md.djembe.facades;

import javax.persistence.EntityManager;

import md.djembe.entities.MessageEntity;
import md.djembe.exceptions.MessagingException;
import md.djembe.persistence.PersistenceUtil;

/**
 * Message Facade.
 *
 */
public class MessageFacade extends AbstractFacade<MessageEntity> {


  public MessageFacade() {
    super(MessageEntity.class);
  }

  @Override
  protected EntityManager getEntityManager() {
    return PersistenceUtil.getEntityManager();
  }

  /**
   * Save a new message.
   *
   * @param senderName the sender name
   * @param senderEmail the sender email
   * @param subject the subject
   * @param content the message content
   * @throws MessagingException the messaging exception
   */
  public void createNewMessage(String senderName, String senderEmail, String subject,
      String content) throws MessagingException {
    // Any failure, including one inside create, is rethrown as MessagingException with the cause
    // attached.
    try {
      MessageEntity newMessage = new MessageEntity();
      newMessage.setSenderName(senderName);
      newMessage.setSenderEmail(senderEmail);
      newMessage.setSubject(subject);
      newMessage.setContent(content);
      // The creation date is stored as epoch milliseconds.
      newMessage.setCreationDate(System.currentTimeMillis());
      this.create(newMessage);
    } catch (Throwable e) {
      throw new MessagingException(e);
    }
  }
}
