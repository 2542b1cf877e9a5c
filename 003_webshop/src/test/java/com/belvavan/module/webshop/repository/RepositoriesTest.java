/*
 * Starts the webshop Spring context once for the whole class and takes the session factory, the
 * data source and six repositories out of it. Each test then checks a repository's saves, lookups,
 * updates, deletes and failures against that context's database. Rows are built through helpers
 * that save them and assert a non-null id; later steps use the ids the entities carry. Nothing is
 * cleared between tests, so every test uses logins no other test uses and counts only rows under
 * parents it created itself. assertNoTransactionLeftOpen checks that a repository call ended the
 * current session's transaction.
 */
package com.belvavan.module.webshop.repository;

import com.belvavan.module.webshop.entity.CustomerDetails;
import com.belvavan.module.webshop.entity.IamCustomer;
import com.belvavan.module.webshop.entity.IamHairdresser;
import com.belvavan.module.webshop.entity.IamOrder;
import com.belvavan.module.webshop.entity.IamOrderItem;
import com.belvavan.module.webshop.entity.IamUser;
import com.belvavan.module.webshop.exception.DeleteException;
import com.belvavan.module.webshop.exception.RetrieveException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs the repositories as the shipped Spring context wires them, on its in-memory database.
 */
public class RepositoriesTest {

    private static ClassPathXmlApplicationContext context;
    private static SessionFactory sessionFactory;
    private static DataSource dataSource;
    private static IamUserRepository users;
    private static IamHairdresserRepository hairdressers;
    private static IamCustomerRepository customers;
    private static CustomerDetailsRepository customerDetails;
    private static IamOrderRepository orders;
    private static IamOrderItemRepository orderItems;

    @BeforeClass
    public static void loadContext() {
        context = new ClassPathXmlApplicationContext("webshop-context.xml");
        // The factory is fetched by the bean name the repositories are qualified with, so
        // newOrderItem and assertNoTransactionLeftOpen act on the same current session the
        // repositories use.
        sessionFactory = context.getBean("apiSessionFactory", SessionFactory.class);
        // Only openConnections uses the data source, to count database sessions.
        dataSource = context.getBean("dataSource", DataSource.class);
        // The repositories are looked up by type, so the context must hold exactly one bean for
        // each interface, or getBean throws.
        users = context.getBean(IamUserRepository.class);
        hairdressers = context.getBean(IamHairdresserRepository.class);
        customers = context.getBean(IamCustomerRepository.class);
        customerDetails = context.getBean(CustomerDetailsRepository.class);
        orders = context.getBean(IamOrderRepository.class);
        orderItems = context.getBean(IamOrderItemRepository.class);
    }

    @AfterClass
    public static void closeContext() {
        // Closing the context after the last test releases its beans, including the session
        // factory.
        context.close();
    }

    @Test
    public void usersAreSavedFoundAndUpdated() {
        // newUser has already saved the user, so the id set on the entity by the save can be used
        // for the lookups.
        IamUser user = newUser("anna");
        assertEquals("anna", users.findById(user.getId()).get().getLogin());
        assertEquals(user.getId(), users.findByLogin("anna").get().getId());

        // Changing the login and calling update must move the lookup: the new login finds the same
        // id and the old login finds nothing.
        user.setLogin("anna.b");
        assertEquals(user.getId(), users.update(user));
        assertEquals(user.getId(), users.findByLogin("anna.b").get().getId());
        assertFalse(users.findByLogin("anna").isPresent());
    }

    @Test
    public void hairdressersAreSavedFoundAndUpdated() {
        IamUser user = newUser("bea");
        // The hairdresser is saved after its user, so the user_id it refers to already exists.
        IamHairdresser hairdresser = newHairdresser(user);
        assertEquals(user.getId(), hairdressers.findById(hairdresser.getId()).get().getUser().getId());
        assertEquals(hairdresser.getId(), hairdressers.findByUserId(user.getId()).get().getId());

        IamUser other = newUser("bea.other");
        // After the hairdresser is moved to another user, the lookup by the first user's id must
        // come back empty.
        hairdresser.setUser(other);
        assertEquals(hairdresser.getId(), hairdressers.update(hairdresser));
        // This checks that update ended its transaction before the next lookup starts one on the
        // same session.
        assertNoTransactionLeftOpen();
        assertEquals(hairdresser.getId(), hairdressers.findByUserId(other.getId()).get().getId());
        assertFalse(hairdressers.findByUserId(user.getId()).isPresent());
    }

    @Test
    public void customersAreSavedFoundUpdatedAndListedByCreator() {
        IamHairdresser creator = newHairdresser(newUser("cleo"));
        IamCustomer customer = newCustomer("carl", creator);
        // cora shares the creator and cid has a different one, so the list for creator must hold 2
        // rows, not 3.
        newCustomer("cora", creator);
        newCustomer("cid", newHairdresser(newUser("cleo.other")));
        assertEquals("carl", customers.findById(customer.getId()).get().getLogin());
        assertEquals(customer.getId(), customers.findByLogin("carl").get().getId());

        customer.setLogin("carl.b");
        assertEquals(customer.getId(), customers.update(customer));
        assertEquals(customer.getId(), customers.findByLogin("carl.b").get().getId());

        List<IamCustomer> created = customers.findAllByHairdresserId(creator.getId());
        assertEquals(2, created.size());
        // Each listed customer must link back to the creator that was queried.
        for (IamCustomer each : created) {
            assertEquals(creator.getId(), each.getCreator().getId());
        }
    }

    @Test
    public void customerDetailsAreSavedFoundListedAndUpdated() {
        IamHairdresser creator = newHairdresser(newUser("dora"));
        IamCustomer customer = newCustomer("dan", creator);
        IamCustomer other = newCustomer("dan.other", creator);
        // The details row is saved through the repository so that the id it returns can be
        // compared with later lookups.
        CustomerDetails details = new CustomerDetails();
        details.setCustomer(customer);
        Integer id = customerDetails.save(details);
        assertNotNull(id);
        assertEquals(customer.getId(), customerDetails.findById(id).get().getCustomer().getId());
        // findByCustomerId returns a list, because several details rows may point at one customer.
        // Here the list has one entry.
        assertEquals(id, customerDetails.findByCustomerId(customer.getId()).get(0).getId());

        // Pointing the details at other and updating must empty the list for the first customer.
        details.setCustomer(other);
        assertEquals(id, customerDetails.update(details));
        assertNoTransactionLeftOpen();
        assertEquals(id, customerDetails.findByCustomerId(other.getId()).get(0).getId());
        assertTrue(customerDetails.findByCustomerId(customer.getId()).isEmpty());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void saveOrUpdateInsertsEachTimeAndClosesItsSession() throws SQLException {
        IamCustomer customer = newCustomer("eve", newHairdresser(newUser("ella")));
        CustomerDetails details = new CustomerDetails();
        details.setCustomer(customer);
        // openConnections holds its own connection while it counts, but it does so in both
        // readings, so that extra session cancels out of the comparison.
        int connections = openConnections();
        Integer first = customerDetails.saveOrUpdate(details).get().getId();
        Integer second = customerDetails.saveOrUpdate(details).get().getId();
        assertEquals(connections, openConnections());
        assertNotNull(first);
        assertNotEquals(first, second);
        // Two rows now point at the customer: one from each saveOrUpdate call.
        assertEquals(2, customerDetails.findByCustomerId(customer.getId()).size());
    }

    @Test
    public void ordersAreSavedFoundUpdatedAndListedByHairdresser() {
        IamHairdresser hairdresser = newHairdresser(newUser("fay"));
        IamHairdresser other = newHairdresser(newUser("fay.other"));
        IamOrder order = newOrder(hairdresser);
        assertEquals(hairdresser.getId(), orders.findById(order.getId()).get().getHairdresser().getId());
        assertEquals(order.getId(), orders.findByHairdresserId(hairdresser.getId()).get(0).getId());

        order.setHairdresser(other);
        // update returns the id the order already carries, and the re-read order must show the new
        // hairdresser.
        assertEquals(order.getId(), orders.update(order));
        assertEquals(other.getId(), orders.findById(order.getId()).get().getHairdresser().getId());
        assertEquals(order.getId(), orders.findByHairdresserId(other.getId()).get(0).getId());
        // The first hairdresser's list must be empty once its only order has moved.
        assertTrue(orders.findByHairdresserId(hairdresser.getId()).isEmpty());
    }

    @Test
    public void orderItemsAreListedByOrderAndDeletedByOwnId() {
        IamOrder order = newOrder(newHairdresser(newUser("gus")));
        IamOrderItem first = newOrderItem(order);
        IamOrderItem second = newOrderItem(order);
        // This item sits under another order, so the count of 2 on the next line covers only this
        // test's order.
        newOrderItem(newOrder(newHairdresser(newUser("gus.other"))));
        assertEquals(2, orderItems.findOrderItemsByOrderId(order.getId()).size());

        // Items are deleted by their own id, so second must be the only row left under the order.
        orderItems.delete(first.getId());
        List<IamOrderItem> left = orderItems.findOrderItemsByOrderId(order.getId());
        assertEquals(1, left.size());
        assertEquals(second.getId(), left.get(0).getId());
    }

    @Test
    public void unknownIdsAndLoginsGiveEmptyResults() {
        // The tests use -1 as an id that no saved row carries. Every lookup must come back empty
        // rather than throw.
        assertFalse(users.findById(-1).isPresent());
        assertFalse(users.findByLogin("nobody").isPresent());
        assertFalse(hairdressers.findById(-1).isPresent());
        assertFalse(hairdressers.findByUserId(-1).isPresent());
        assertFalse(customers.findById(-1).isPresent());
        assertFalse(customers.findByLogin("nobody").isPresent());
        assertFalse(customerDetails.findById(-1).isPresent());
        assertFalse(orders.findById(-1).isPresent());
    }

    @Test
    public void lookupsEndTheirTransactions() {
        IamCustomer customer = newCustomer("ida", newHairdresser(newUser("ivy")));
        // Each lookup runs on its own and is followed by the transaction check, so a lookup that
        // leaves a transaction open fails at its own step. The order-item lookup with -1 also
        // covers the empty result.
        for (Runnable lookup : Arrays.<Runnable>asList(
                () -> users.findById(customer.getCreator().getUser().getId()),
                () -> users.findByLogin("ivy"),
                () -> customers.findById(customer.getId()),
                () -> customers.findByLogin("ida"),
                () -> customers.findAllByHairdresserId(customer.getCreator().getId()),
                () -> customerDetails.findByCustomerId(customer.getId()),
                () -> orderItems.findOrderItemsByOrderId(-1))) {
            lookup.run();
            assertNoTransactionLeftOpen();
        }
    }

    @Test
    public void failedSavesAndUpdatesAreRolledBack() {
        // This hairdresser has id -1 and was never saved, so a customer that points at it cannot
        // be written.
        IamHairdresser unknown = new IamHairdresser();
        unknown.setId(-1);
        IamCustomer customer = new IamCustomer();
        customer.setLogin("jon");
        customer.setCreator(unknown);
        assertSavingFails(() -> customers.save(customer));

        // saved exists in the database. Only its new creator is unknown, so the update is what
        // fails.
        IamCustomer saved = newCustomer("jim", newHairdresser(newUser("jill")));
        saved.setCreator(unknown);
        assertSavingFails(() -> customers.update(saved));

        // An unsaved customer with id -1 is the target that the details save and the details
        // update are both expected to fail on.
        IamCustomer notSaved = new IamCustomer();
        notSaved.setId(-1);
        CustomerDetails details = new CustomerDetails();
        details.setCustomer(notSaved);
        assertSavingFails(() -> customerDetails.save(details));
        CustomerDetails savedDetails = new CustomerDetails();
        savedDetails.setCustomer(saved);
        customerDetails.save(savedDetails);
        savedDetails.setCustomer(notSaved);
        assertSavingFails(() -> customerDetails.update(savedDetails));

        // The hairdresser's user is a new IamUser that was never saved, and both the save and the
        // update must fail on it.
        IamHairdresser hairdresser = new IamHairdresser();
        hairdresser.setUser(new IamUser());
        assertSavingFails(() -> hairdressers.save(hairdresser));
        IamHairdresser savedHairdresser = newHairdresser(newUser("jay"));
        savedHairdresser.setUser(new IamUser());
        assertSavingFails(() -> hairdressers.update(savedHairdresser));
        // After all these failures a plain save still succeeds, and a customer with a null creator
        // is accepted.
        assertNotNull(newCustomer("jo", null).getId());
    }

    @Test(expected = RetrieveException.class)
    public void twoHairdressersOnOneUserFailTheLookupByUser() {
        IamUser user = newUser("hal");
        newHairdresser(user);
        newHairdresser(user);
        hairdressers.findByUserId(user.getId());
    }

    @Test(expected = DeleteException.class)
    public void deletingAnUnknownItemFails() {
        // There is no item with id -1, so the delete must throw DeleteException.
        orderItems.delete(-1);
    }

    private static IamUser newUser(String login) {
        IamUser user = new IamUser();
        user.setLogin(login);
        // The save's return value is checked for null. Callers then read the id from the entity,
        // where the save has written it.
        assertNotNull(users.save(user));
        return user;
    }

    private static IamHairdresser newHairdresser(IamUser user) {
        IamHairdresser hairdresser = new IamHairdresser();
        hairdresser.setUser(user);
        assertNotNull(hairdressers.save(hairdresser));
        return hairdresser;
    }

    private static IamCustomer newCustomer(String login, IamHairdresser creator) {
        IamCustomer customer = new IamCustomer();
        customer.setLogin(login);
        customer.setCreator(creator);
        assertNotNull(customers.save(customer));
        return customer;
    }

    private static IamOrder newOrder(IamHairdresser hairdresser) {
        IamOrder order = new IamOrder();
        order.setHairdresser(hairdresser);
        // This checks that save returns the same generated id it wrote into the order.
        assertEquals(orders.save(order), order.getId());
        return order;
    }

    /**
     * Puts an item in through the session: its repository has no save.
     */
    private static IamOrderItem newOrderItem(IamOrder order) {
        IamOrderItem item = new IamOrderItem();
        item.setOrder(order);
        Session session = sessionFactory.getCurrentSession();
        // The helper begins and commits its own transaction, so the item is in the database before
        // a repository reads it.
        session.beginTransaction();
        session.save(item);
        session.getTransaction().commit();
        return item;
    }

    private static void assertSavingFails(Runnable save) {
        // fail throws an AssertionError, which is not a RuntimeException, so a save that succeeds
        // escapes the catch and fails the test.
        try {
            save.run();
            fail("saved");
        } catch (RuntimeException expected) {
            // After a failed save, the repository's rollback must have ended the transaction on
            // the current session.
            assertNoTransactionLeftOpen();
        }
    }

    private static void assertNoTransactionLeftOpen() {
        // getCurrentSession returns the session the repositories used, and its transaction must
        // not be active.
        assertFalse(sessionFactory.getCurrentSession().getTransaction().isActive());
    }

    private static int openConnections() throws SQLException {
        // try-with-resources closes the result set and the connection even when the query fails.
        try (Connection connection = dataSource.getConnection();
             ResultSet count = connection.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
            // COUNT(*) gives exactly one row, so next() moves onto it before the first column is
            // read.
            count.next();
            return count.getInt(1);
        }
    }
}
